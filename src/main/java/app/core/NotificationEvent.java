package app.core;

import java.util.HashMap;

/**
 * The notification groups of the listener, one per app and user. Handed to the observer when the
 * registry is attached, so it can refresh every key at once.
 */
public class NotificationEvent {
  public final HashMap<UserKey, DotsGroup> groups = new HashMap<>();
}
