/*
 * Adapts a string-keyed function into a one-argument function over KeyedValue entries, passing
 * each entry to KeyedValues.map.
 */
package app.core;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class KeyedMapper extends Lambda implements Function1 {
    public final Function1<String, Object> function;

    public KeyedMapper(Function1<? super String, Object> actionFunction) {
        super(1);
        // The cast only narrows the generic type, and the same function object is kept.
        this.function = (Function1<String, Object>) actionFunction;
    }

    @Override
    public Object invoke(Object entry) {
        return KeyedValues.map((KeyedValue) entry, this.function);
    }
}
