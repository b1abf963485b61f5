package app.core;

/** Base of the predicates: each hands back itself in its own type. */
public abstract class AbstractPredicate {
    public abstract AbstractPredicate getThis();
}
