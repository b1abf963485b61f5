package app.core;

import java.lang.reflect.Method;

/**
 * A utility class for adding suppressed exceptions to a {@link Throwable}.
 */
public class ThrowableSuppressor {
    /**
     * Creates a new {@link SuppressionHolder}.
     *
     * @return The new SuppressionHolder.
     */
    public SuppressionHolder createHolder() {
        return new DefaultHolder();
    }

    /**
     * Adds a {@link Throwable} to the given {@link Throwable} 's list of suppressed exceptions.
     *
     * <p>This method has no effect if the runtime does not implement
     * {@link Throwable#addSuppressed(Throwable)}.
     *
     * @param throwable The recipient of the suppressed throwable.
     * @param suppracedThrowable The throwable to be suppressed.
     */
    public void addSuppressed(Throwable throwable, Throwable suppracedThrowable) {
        // A null method means this runtime has no addSuppressed; the call then does nothing and
        // neither argument is touched.
        Method method = SuppressedMethodHolder.addSuppressedMethod;
        try {
            if (method != null)
                method.invoke(throwable, suppracedThrowable);
        } catch (Throwable _t) { throw rethrow(_t); }
    }

    /**
     * The unchecked cast lets checked exceptions from invoke escape undeclared; the
     * RuntimeException return type only allows writing "throw rethrow(t)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
