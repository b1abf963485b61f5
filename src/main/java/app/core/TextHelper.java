package app.core;

import androidx.core.text.BidiFormatter;

/**
 * Text helpers for titles that come from other apps or users.
 */
public final class TextHelper {
    private TextHelper() {
    }

    /**
     * Wraps the text in direction marks, so a right-to-left title shows correctly in a
     * left-to-right layout and the other way round. Null stays null.
     */
    public static CharSequence wrapText(CharSequence text) {
        if (text == null) {
            return null;
        }
        return BidiFormatter.getInstance().unicodeWrap(text);
    }

    /** The text as a String, or null. */
    public static String toStringValue(CharSequence text) {
        return text == null ? null : text.toString();
    }
}
