package app.core;

/** A value stored under a key. */
public final class KeyedValue {
    public final String key;

    public KeyedValue(String key) {
        this.key = key;
    }
}
