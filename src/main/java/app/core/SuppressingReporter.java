/*
 * ShapeBuilder variant that combines errors by attaching the second throwable to the first as a
 * suppressed exception.
 */
package app.core;

public final class SuppressingReporter extends ShapeBuilder {
    public SuppressingReporter() {
        super(1);
    }

    @Override
    public final void combineErrors(Throwable result, Throwable exception) {
        result.addSuppressed(exception);
    }
}
