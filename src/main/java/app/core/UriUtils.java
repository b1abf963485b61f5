package app.core;

/** Small URI string helpers. */
public final class UriUtils {
    /** [url] with [prefix] put in front (a scheme for an address typed without one). */
    public static String withPrefix(String prefix, String url) {
        return prefix + url;
    }
}
