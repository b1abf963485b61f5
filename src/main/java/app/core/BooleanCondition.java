package app.core;

/**
 * Single-method callback reporting whether a condition currently holds.
 */
public interface BooleanCondition {
    boolean test();
}
