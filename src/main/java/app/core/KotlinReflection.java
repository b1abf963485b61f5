/*
 * Chooses once, at class load, which reflection factory backs Kotlin class lookups, and wraps
 * plain Java classes as BindingKey references.
 */
package app.core;

import java.util.Objects;

public class KotlinReflection {

    public static final ReflectionFactoryBase factory;
    public static final BindingKey[] EMPTY_CLASSES = new BindingKey[0];

    static {
        ReflectionFactoryBase oldInstance = null;
        try {
            oldInstance = (ReflectionFactoryBase)Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException ignored) {
        }
        // Falls back to the base factory when the full Kotlin reflection implementation is absent
        // or cannot be instantiated.
        factory = oldInstance != null ? oldInstance : new ReflectionFactoryBase();
    }

    public static BindingKey getOrCreateKotlinClass(final Class cls) {
        Objects.requireNonNull(factory);
        return new ClassReference(cls);
    }

}
