/*
 * Shared SerializersModule whose four map arguments are all the same empty map.
 */
package app.core;

public final class DefaultInstanceHolder {

    public static final SerializersModule INSTANCE;

    static {
        EmptyMapImpl emptyMap;
        INSTANCE = new SerializersModuleImpl(emptyMap = EmptyMapImpl.INSTANCE, emptyMap, emptyMap, emptyMap);
    }
}
