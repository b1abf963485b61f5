package app.core;

import android.os.Build;

/**
 * Platform facts the notification listener depends on.
 */
public final class Platform {
  /**
   * From Android 7 the system delivers the listener's callbacks on the main looper, so they run
   * inline; before that they arrive on a binder thread and are posted to the main handler.
   */
  public static final boolean directCallbacks = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;

  /** Snoozed notifications, and with them the silent-notification summary, exist from Android 8. */
  public static final boolean supportsSnooze = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;

  private Platform() {
  }
}
