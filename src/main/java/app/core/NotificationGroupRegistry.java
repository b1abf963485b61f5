package app.core;

import dralalio.launcher.notification.NotificationObserver;

import java.util.ArrayList;

/**
 * Mirrors the listener's active notifications, grouped by app and user. Every change to a group
 * is reported to the observer as a key change; a group left empty is dropped.
 */
public final class NotificationGroupRegistry extends NotificationEvent {
  public NotificationObserver observer;

  public DotsGroup getGroup(UserKey key) {
    return this.groups.get(key);
  }

  /**
   * Adds the notification to its app's group, replacing an entry with the same key. Re-adding an
   * entry of the same content (a group refresh) changes nothing, so the observer hears nothing.
   */
  public void add(LauncherNotification notification) {
    UserKey key = notification.getAppInfo();
    DotsGroup group = this.groups.get(key);
    if (group == null) {
      group = new DotsGroup(this, key);
      this.groups.put(key, group);
    }
    int index = group.notifications.indexOf(notification);
    if (index >= 0 && group.notifications.get(index).isContentEqual(notification)) {
      group.notifications.set(index, notification);
      return;
    }
    group.notifications.remove(notification);
    group.notifications.add(notification);
    group.invalidate();
  }

  /**
   * Drops every group; the observer hears each key go.
   */
  public void clear() {
    ArrayList<UserKey> keys = new ArrayList<>(this.groups.keySet());
    this.groups.clear();
    NotificationObserver observer = this.observer;
    if (observer != null) {
      for (UserKey key : keys) {
        observer.onKeyChanged(key, true);
      }
    }
  }

  public void setObserver(NotificationObserver observer) {
    this.observer = observer;
  }
}
