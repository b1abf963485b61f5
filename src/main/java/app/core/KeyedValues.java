package app.core;

import kotlin.jvm.functions.Function1;

/** Maps keyed values through a function of their key. */
public final class KeyedValues {
    private KeyedValues() {
    }

    public static Object map(KeyedValue value, Function1<String, Object> function) {
        return function.invoke(value.key);
    }
}
