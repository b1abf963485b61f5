package app.core;

import java.text.Normalizer;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Turns labels and queries into the form they are searched and grouped by: lower case, and
 * unless asked to keep them, without accents and other combining marks.
 */
public class TextNormalizer {
    private static final Pattern MARKS = Pattern.compile("\\p{Mn}+");

    public String normalize(CharSequence text, boolean keepMarks) {
        String s = text == null ? "" : text.toString();
        if (!keepMarks) {
            s = MARKS.matcher(Normalizer.normalize(s, Normalizer.Form.NFD)).replaceAll("");
        }
        return s.toLowerCase(Locale.ROOT);
    }

    public String normalize(CharSequence text) {
        return normalize(text, false);
    }

    // Default-argument form: bit 2 of mask selects keepMarks = false.
    public static String normalize$default(TextNormalizer normalizer, CharSequence text, boolean keepMarks, int mask) {
        return normalizer.normalize(text, (mask & 2) != 0 ? false : keepMarks);
    }
}
