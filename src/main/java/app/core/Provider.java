package app.core;

/**
 * Simple provider abstraction which supplies a value of type `T`.
 *
 * @param <T> the type of value supplied by this provider
 */
public interface Provider<T> {

    /**
     * Return the provided value.
     *
     * @return the provided value
     */
    T getValue();
}
