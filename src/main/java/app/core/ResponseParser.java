package app.core;

/**
 * Turns the body of a successful backend answer into its value.
 */
public interface ResponseParser<T> {
    T parse(String data);
}
