/*
 * Holds a value computed on first request: a sentinel marks the empty state, and getValue runs the
 * initializer once, stores the result and drops the initializer, while toString reports the value
 * without forcing it.
 */
package app.core;

import java.io.Serializable;

public final class UnsafeLazy<T> implements LazyValue<T>, Serializable {
    public Function0<? extends T> initializer;
    public Object value;

    public UnsafeLazy(Function0<? extends T> initializer) {
        this.initializer = initializer;
        this.value = UninitializedValue.INSTANCE;
    }

    @Override
    public T getValue() {
        // A null result differs from the sentinel, so it still counts as computed.
        if (this.value == UninitializedValue.INSTANCE) {
            this.value = this.initializer.invoke();
            this.initializer = null;
        }
        return (T) this.value;
    }

    @Override
    public String toString() {
        return (this.value != UninitializedValue.INSTANCE ? 1 : 0) != 0 ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
