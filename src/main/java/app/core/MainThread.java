/*
 * Shared threading helpers: a Handler bound to the main looper, used to post work to the UI
 * thread, and a DirectExecutor that runs each task immediately on the calling thread.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import androidx.concurrent.futures.DirectExecutor;

import java.util.concurrent.Executor;

public class MainThread {
  public static final Handler mainHandler;
  public static final Executor executor;

  static {
    mainHandler = new Handler(Looper.getMainLooper());
    executor = (Executor) DirectExecutor.INSTANCE;
  }

}
