package app.core;

import dralalio.launcher.notification.NotificationObserver;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The active notifications of one app and user, best first. summary is the first of them and
 * stands for the app's dot.
 */
public final class DotsGroup {
  public final NotificationGroupRegistry registry;
  public final UserKey key;
  public final ArrayList<LauncherNotification> notifications = new ArrayList<>();
  public LauncherNotification summary;

  public DotsGroup(NotificationGroupRegistry registry, UserKey key) {
    this.registry = registry;
    this.key = key;
  }

  /**
   * Re-sorts after a change and picks the summary. An empty group leaves the registry, and the
   * observer hears that the key changed (true: its rows are rewrapped, whether dots came or went).
   */
  public void invalidate() {
    Collections.sort(this.notifications);
    boolean visible = !this.notifications.isEmpty();
    this.summary = visible ? this.notifications.get(0) : null;
    if (!visible && this.registry.groups.get(this.key) == this) {
      this.registry.groups.remove(this.key);
    }
    NotificationObserver observer = this.registry.observer;
    if (observer != null) {
      observer.onKeyChanged(this.key, true);
    }
  }
}
