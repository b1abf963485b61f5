/*
 * Represents a predicate whose evaluate call always returns true, returning itself from getThis.
 */
package app.core;

public final class ConstantTrueValue extends AbstractPredicate implements Predicate {
    @Override
    public boolean evaluate() {
        return true;
    }

    @Override
    public ConstantTrueValue getThis() {
        return this;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
