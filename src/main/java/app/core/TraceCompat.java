/*
 * Reports whether app tracing is on. It first calls Trace.isEnabled directly and, when that method
 * is missing, looks up isTagEnabled and the TRACE_TAG_APP value by reflection. Both results are
 * kept in static fields and reused.
 */
package app.core;

import android.annotation.SuppressLint;
import android.os.Trace;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TraceCompat {
    public static Method isTagEnabledMethod;
    public static long traceTagApp;

    @SuppressLint("NewApi")
    public static boolean isTraceEnabled() {
        try {
            // The direct call is tried only while no reflective method is cached, and
            // missing-method or missing-class errors fall through.
            if (isTagEnabledMethod == null) {
                return Trace.isEnabled();
            }
        } catch (NoSuchMethodError | NoClassDefFoundError e) {
            // Not available: fall through to the reflective lookup
        }
        // Reflection failures other than an InvocationTargetException leave this false.
        boolean z = false;
        try {
            if (isTagEnabledMethod == null) {
                traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                Class<Trace> traceClass = Trace.class;
                isTagEnabledMethod = traceClass.getMethod("isTagEnabled", Long.TYPE);
            }
            z = ((Boolean) isTagEnabledMethod.invoke(null, Long.valueOf(traceTagApp))).booleanValue();
        } catch (Exception exception) {
            // Exceptions thrown inside isTagEnabled are rethrown: unchecked ones as they are,
            // checked ones wrapped in a RuntimeException.
            if (exception instanceof InvocationTargetException) {
                Throwable cause = exception.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new RuntimeException(cause);
            }
        }
        return z;
    }
}
