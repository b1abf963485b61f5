package app.core;

/**
 * What a StateHolder serves as; its callers name it only as a type.
 */
public interface StateSource {
}
