package app.core;

/**
 * Holds a result of type R; DualResultSource joins it with ResultSource. Its callers name it only
 * as a type.
 */
public interface ResultHolder3<R> {
}
