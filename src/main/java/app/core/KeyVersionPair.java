/*
 * Pair of a string key and an int version, equal when both parts match, with a hash of
 * key.hashCode() * 31 + version; a null key in this pair throws in equals and hashCode.
 */
package app.core;

public class KeyVersionPair {
    public final String key;
    public final int version;

    public KeyVersionPair(String key, int version) {
        this.key = key;
        this.version = version;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof KeyVersionPair)) return false;
        KeyVersionPair other = (KeyVersionPair) obj;
        return
                this.version == other.version &&
                        this.key.equals(other.key);
    }

    @Override
    public int hashCode() {
        return this.key.hashCode() * 31 + this.version;
    }
}
