package app.core;

/**
 * Base of the small state holders such as ContextHolder. Its subclasses use no member of it.
 */
public class StateBase {
}
