package app.core;

/**
 * The order strategy an AbstractListFuture creates over its list; its callers name it only as a
 * type.
 */
public interface Future {
}
