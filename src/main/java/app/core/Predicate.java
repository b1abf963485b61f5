package app.core;

/** A condition that is true or false. */
public interface Predicate {
    boolean evaluate();
}
