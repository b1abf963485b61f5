package app.core;

/**
 * What an ActionRunnable hands to its handler; its callers name it only as a type.
 */
public interface ActionTarget {
}
