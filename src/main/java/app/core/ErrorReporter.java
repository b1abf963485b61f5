package app.core;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports caught errors. The crash-reporting service is not part of this build, so reports are
 * written to the log and the latest ones are kept in memory.
 */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";
    private static final int MAX_KEPT = 50;

    /** Reported errors, oldest first. */
    public static final List<Throwable> reports = new ArrayList<>();
    /** Logged (non-fatal, not reported) errors, oldest first. */
    public static final List<Throwable> logged = new ArrayList<>();

    private ErrorReporter() {}

    public static void report(Throwable e) {
        report(e, null);
    }

    public static void report(Throwable e, String message) {
        Log.e(TAG, message != null ? message : String.valueOf(e.getMessage()), e);
        keep(reports, e);
    }

    /** Decompiled default-argument form: bit 2 of the mask means the message was left out. */
    public static void report(Throwable e, String message, int defaults) {
        report(e, (defaults & 2) != 0 ? null : message);
    }

    public static void report$default(Throwable e, String message, int defaults) {
        report(e, message, defaults);
    }

    public static void reportException(Throwable e, String message) {
        report(e, message);
    }

    public static void logError(Throwable e, String message) {
        report(e, message);
    }

    public static void log(Throwable e, String message) {
        Log.w(TAG, message != null ? message : String.valueOf(e.getMessage()), e);
        keep(logged, e);
    }

    public static void log(Throwable e, String message, int defaults) {
        log(e, (defaults & 2) != 0 ? null : message);
    }

    public static void logException(Throwable e, String message) {
        log(e, message);
    }

    private static void keep(List<Throwable> list, Throwable e) {
        synchronized (list) {
            if (list.size() >= MAX_KEPT) list.remove(0);
            list.add(e);
        }
    }
}
