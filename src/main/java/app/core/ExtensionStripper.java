package app.core;

/**
 * Makes a display name of a font file's base name: strips the blanks around it.
 */
public final class ExtensionStripper {
    public static final ExtensionStripper INSTANCE = new ExtensionStripper();

    private ExtensionStripper() {
    }

    /** The name without leading blanks and, when both is set, without trailing ones too. */
    public CharSequence strip(CharSequence name, boolean both) {
        int start = 0;
        int end = name.length();
        while (start < end && Character.isWhitespace(name.charAt(start))) {
            start++;
        }
        while (both && end > start && Character.isWhitespace(name.charAt(end - 1))) {
            end--;
        }
        return name.subSequence(start, end);
    }
}
