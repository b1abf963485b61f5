/*
 * Records an uncaught exception by handing it to the reporter's background worker, together with
 * the current time, the thread and the crash settings, and then waiting for that write to finish.
 */
package app.core;

import android.util.Log;

import java.util.Date;
import java.util.Objects;

public class CrashHandler implements CrashExceptionHandler$CrashListener {

    public final DataLoader reporter;

    public CrashHandler(DataLoader reporter) {
        this.reporter = reporter;
    }

    public void uncaughtException(CrashSettings testDataCollector, Thread thread, Throwable throwable) {
        DataLoader reporter = this.reporter;
        // Locking the reporter makes crashes on several threads write one at a time.
        synchronized (reporter) {
            // Log arguments are evaluated, but nothing is logged.
            Objects.toString(throwable);
            thread.getName();
            Log.isLoggable("FirebaseCrashlytics", 3);
            Date date = new Date();
            PendingTask task = reporter.backgroundWorker.submit(new UncaughtExceptionWriter(reporter, date, throwable, thread, testDataCollector));
            try {
                TaskAwaiter.await(task);
            } catch (Exception e) {
                // failures while waiting are ignored
            }
        }
    }
}
