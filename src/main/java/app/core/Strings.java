/*
 * concat returns the builder rather than a String, so callers can keep appending.
 */
package app.core;

/**
 * Utility for Strings utilities.
 */
public final class Strings {
    public static StringBuilder concat(String one, String another) {
        return new StringBuilder().append(one).append(another);
    }
}
