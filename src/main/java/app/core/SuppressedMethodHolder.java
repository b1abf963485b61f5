package app.core;

import java.lang.reflect.Method;

/**
 * Looks up the exception suppression methods of {@link Throwable} at runtime.
 *
 * @see ThrowableSuppressor
 */
public final class SuppressedMethodHolder {
    /**
     * The method used to suppress a {@link Throwable} and add it to the recipient's list of
     * suppressed throwables, or {@code null} if the runtime does not provide it.
     */
    public static final Method addSuppressedMethod;

    static {
        Method  addSuppressed = null;
        Method  getSuppressed = null;

        // getMethods includes inherited public methods. The first name match wins, and only a
        // single-parameter overload taking Throwable qualifies.
        for (Method method : Throwable.class.getMethods()) {
            if (addSuppressed == null
                    && ObjectChecks.areEqual(method.getName(), "addSuppressed")
                    && ObjectChecks.areEqual((method.getParameterTypes().length == 1) ? method.getParameterTypes()[0] : null, Throwable.class))
                addSuppressed = method;

            // Looked up but not kept.
            if (getSuppressed == null
                    && ObjectChecks.areEqual(method.getName(), "getSuppressed"))
                getSuppressed = method;
        }

        // Assigned once during class initialization; it stays null when no method matched.
        addSuppressedMethod = addSuppressed;
    }
}
