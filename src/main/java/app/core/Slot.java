package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one value (or null) and tells its observers each time it is set.
 */
public final class Slot<T> {
    private T value;
    private final List<ValueConsumer<? super T>> observers = new ArrayList<>();

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
        for (ValueConsumer<? super T> observer : new ArrayList<>(observers)) {
            observer.accept(value);
        }
    }

    /** Adds the observer and hands it the current value at once. */
    public void observe(ValueConsumer<? super T> observer) {
        observers.add(observer);
        observer.accept(value);
    }

    public void removeObserver(ValueConsumer<? super T> observer) {
        observers.remove(observer);
    }
}
