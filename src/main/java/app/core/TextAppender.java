package app.core;

/**
 * Appends both strings to the builder and returns its contents.
 **/
public final class TextAppender {

    public static String appendStrings(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        // Returns the builder's whole contents, including anything it held before.
        return sb.toString();
    }
}
