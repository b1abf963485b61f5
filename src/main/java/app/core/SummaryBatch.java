package app.core;

import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.service.notification.StatusBarNotification;

import dralalio.launcher.notification.NotificationListener;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The silent-notification summary while it is on: quiet notifications are snoozed away from the
 * shade as they arrive and held here, to be shown together in the summary. Closing the batch
 * either hands them back to the shade or leaves them snoozed.
 */
public final class SummaryBatch {
  /** How long a batched notification stays snoozed: until the next summary at the latest. */
  public static final long SNOOZE_MILLIS = 12L * 60L * 60L * 1000L;

  public final NotificationListener listener;
  public final boolean logEvents;
  public final LinkedHashMap<String, LauncherNotification> held = new LinkedHashMap<>();
  private final SharedPreferences preferences;

  public SummaryBatch(NotificationListener listener, boolean logEvents) {
    this.listener = listener;
    this.logEvents = logEvents;
    this.preferences = KoinJavaComponent.get(SharedPreferences.class);
    // Notifications snoozed by an earlier batch stay in it.
    StatusBarNotification[] snoozed = listener.getSnoozedNotificationsSafe();
    for (StatusBarNotification sbn : snoozed) {
      LauncherNotification known = listener.findWrapper(sbn);
      if (known != null) {
        this.held.put(sbn.getKey(), new LauncherNotification(known, known.getChannelInfo(),
            known.getReplies(), true));
      }
    }
  }

  /**
   * Silent, dismissable notifications are taken into the batch; conversations stay out unless the
   * user includes them. Returns whether the notification was taken.
   */
  public boolean intercept(LauncherNotification notification) {
    if (!notification.isDismissableFlag() || notification.isMediaStyle()) {
      return false;
    }
    if (notification.getImportance() > NotificationManager.IMPORTANCE_LOW) {
      return false;
    }
    boolean excludeConversations = this.preferences.getBoolean(
        "dralalio.launcher.key.EXCLUDE_CONVERSATIONS_FROM_BATCH", true);
    if (excludeConversations && notification.isConversation()) {
      return false;
    }
    // While the user has chosen apps for the summary, only theirs are taken.
    java.util.Set<String> apps = SummaryApps.get(this.preferences);
    if (!apps.isEmpty() && !apps.contains(notification.getPackageName())) {
      return false;
    }
    String key = notification.getKey();
    try {
      this.listener.snoozeNotification(key, SNOOZE_MILLIS);
    } catch (RuntimeException e) {
      // Without access the notification stays where it is.
      return false;
    }
    this.held.put(key, new LauncherNotification(notification, notification.getChannelInfo(),
        notification.getReplies(), true));
    return true;
  }

  /**
   * Drops the notification from the batch. With restore it goes back to the shade, else it is
   * cancelled with the batch entry.
   */
  public void removeFromBatch(LauncherNotification notification, boolean restore) {
    LauncherNotification removed = this.held.remove(notification.getKey());
    if (removed == null) {
      return;
    }
    try {
      if (restore) {
        // A snooze that ends at once puts the notification back.
        this.listener.snoozeNotification(removed.getKey(), 1L);
      } else {
        this.listener.cancelNotification(removed.getKey());
      }
    } catch (RuntimeException e) {
      ErrorReporter.reportException(e, null);
    }
  }

  /**
   * Ends the batch. restore hands every held notification back to the shade; without it they
   * stay snoozed and a later batch picks them up again.
   */
  public void close(boolean restore) {
    ArrayList<LauncherNotification> all = new ArrayList<>(this.held.values());
    if (restore) {
      for (LauncherNotification notification : all) {
        removeFromBatch(notification, true);
      }
    }
    this.held.clear();
  }

  /** The notifications the batch holds now, in the order they were taken. */
  public Contents fetchActiveNotifications() {
    return new Contents(new ArrayList<>(this.held.values()));
  }

  /** A snapshot of the batch's notifications. */
  public static final class Contents {
    public final List<LauncherNotification> notifications;

    public Contents(List<LauncherNotification> notifications) {
      this.notifications = notifications;
    }
  }
}
