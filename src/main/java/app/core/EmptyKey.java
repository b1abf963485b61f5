/*
 * Singleton key with no data: every EmptyKey instance equals every other, and all share one
 * class-based hash code.
 */
package app.core;

public final class EmptyKey extends KeyBase {
    public static final EmptyKey INSTANCE = new EmptyKey();

    @Deprecated
    public EmptyKey() {}

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof EmptyKey);
    }

    @Override
    public final int hashCode() {
        return EmptyKey.class.hashCode();
    }
}
