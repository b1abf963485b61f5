package app.core;

/**
 * The dispatcher a ComponentProvider hands out beside its store; its callers name it only as a type.
 */
public interface Dispatcher {
}
