package app.core;

import java.util.Locale;

/**
 * The category of an item grouped by its normalized key: its first letter, or "#" when the key
 * does not start with a letter.
 */
public class KeyCategory extends ItemCategory {
    public KeyCategory(String key) {
        super(3, labelOf(key));
    }

    static String labelOf(String key) {
        if (key == null || key.isEmpty() || !Character.isLetter(key.codePointAt(0))) {
            return "#";
        }
        return new String(Character.toChars(key.codePointAt(0))).toUpperCase(Locale.ROOT);
    }
}
