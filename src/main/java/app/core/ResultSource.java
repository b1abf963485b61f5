package app.core;

/**
 * A source of results of type R; DualResultSource joins it with ResultHolder3. Its callers name
 * it only as a type.
 */
public interface ResultSource<R> {
}
