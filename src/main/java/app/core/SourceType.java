package app.core;

/**
 * Lists the source kinds, each declared with an integer code.
 */
public enum SourceType {
    UNKNOWN(0),
    ANDROID_FIREBASE(23);

    SourceType(int value) {
    }
}
