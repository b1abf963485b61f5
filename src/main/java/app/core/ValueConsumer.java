package app.core;

/**
 * Interface for a method object that accepts a value.
 *
 * @param <T> Type of the accepted value.
 */
public interface ValueConsumer<T> {

    /**
     * Returns nothing, so any outcome must come from side effects.
     */
    public void accept(T value);
}
