/*
 * Static helpers over arrays: converting to lists, taking the first or only element, dropping
 * nulls, membership tests and joining to text. Each method works on the array it is given and
 * keeps no shared state between calls.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

public class ArrayUtils extends ArrayUtilsBase {
    /**
     * Picks the list form by size: the shared empty list for 0 elements, a one-element list for 1,
     * and otherwise a new ArrayList built from a collection view of the array.
     */
    public static final <T> List<T> toList(T[] array) {
        int length = array.length;
        if (length == 0) {
            return EmptyList.INSTANCE;
        }
        if (length == 1) {
            return Collections.singletonList(array[0]);
        }
        return new ArrayList<>(new ArrayAsCollection(array, false));
    }

    /**
     * Throws NoSuchElementException on an empty array rather than returning null.
     */
    public static final <T> T first(T[] array) {
        if (array.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        return array[0];
    }

    /**
     * Keeps the order of the non-null elements; an all-null or empty array gives an empty list.
     */
    public static final <T> List<T> filterNotNull(T[] array) {
        ArrayList<T> list = new ArrayList<>();
        int length = array.length;
        int index = 0;
        while (index < length) {
            T element = array[index];
            index++;
            if (element != null) {
                list.add(element);
            }
        }
        return list;
    }

    /**
     * Stops at the first match, so `found` holds the index of the first equal element, or stays -1
     * when none is found.
     */
    public static final boolean contains(int[] array, int value) {
        int found = -1;
        for (int index = 0; index < array.length; index++) {
            if (array[index] == value) {
                found = index;
                break;
            }
        }
        return found >= 0;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public static String joinToString$default(Object[] array, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask) {
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        String postfixText = "";
        String prefixText = (mask & 2) != 0 ? "" : String.valueOf(prefix);
        if ((mask & 4) == 0) {
            postfixText = String.valueOf(postfix);
        }
        if ((mask & 8) != 0) {
            limit = -1;
        }
        String truncatedText = (mask & 16) != 0 ? "..." : String.valueOf(truncated);
        if ((mask & 32) != 0) {
            transform = null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) prefixText);
        int length = array.length;
        int index = 0;
        int count = 0;
        while (true) {
            if (index >= length) {
                break;
            }
            Object element = array[index];
            index++;
            count++;
            // The separator is appended before the limit check. So with limit 2 and elements a, b,
            // c, the third pass appends ", " and then stops, giving "a, b, ...".
            if (count > 1) {
                sb.append(separator);
            }
            // A negative limit, which is the default of -1, disables truncation.
            if (limit >= 0 && count > limit) {
                break;
            }
            CoroutineDelay.appendElement(sb, element, transform);
        }
        // Here count exceeds the limit only when the loop left through the limit break, so the
        // truncation text is added only when elements were dropped.
        if (limit >= 0 && count > limit) {
            sb.append((CharSequence) truncatedText);
        }
        sb.append((CharSequence) postfixText);
        return sb.toString();
    }

    /**
     * Requires exactly one element: an empty array gives NoSuchElementException and a longer one
     * gives IllegalArgumentException.
     */
    public static final char single(char[] array) {
        int length = array.length;
        if (length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        if (length != 1) {
            throw new IllegalArgumentException("Array has more than one element.");
        }
        return array[0];
    }

    public static final <T> boolean contains(T[] array, T element) {
        int found = -1;
        // A null element is matched by reference against null entries; otherwise equality is
        // delegated to Intrinsics.areEqual.
        if (element == null) {
            for (int index = 0; index < array.length; index++) {
                if (array[index] == null) {
                    found = index;
                    break;
                }
            }
        } else {
            for (int index = 0; index < array.length; index++) {
                if (Intrinsics.areEqual(element, array[index])) {
                    found = index;
                    break;
                }
            }
        }
        return found >= 0;
    }
}
