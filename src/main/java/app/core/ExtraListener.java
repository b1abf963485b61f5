package app.core;

/**
 * The second listener contract that a CompositeListener serves beside BaseListener; its callers
 * name it only as a type.
 */
public interface ExtraListener {
}
