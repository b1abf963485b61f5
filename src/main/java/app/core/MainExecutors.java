/*
 * Holds two shared executors: one that runs tasks on the main thread's looper, and a background
 * executor.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainExecutors {
    public static final Executor mainExecutor = new Executor() {
        public final Handler handler = new MainHandler(Looper.getMainLooper());

        @Override
        public final void execute(Runnable runnable) {
            // post queues the task, so it runs later even when execute is called on the main
            // thread.
            this.handler.post(runnable);
        }
    };
    public static final Executor backgroundExecutor = new BackgroundExecutor();
}
