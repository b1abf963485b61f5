/*
 * Tracks the active media sessions and chooses a media-style notification from one of their
 * packages as the current player, reporting each choice to a SessionListener. register subscribes
 * to active-session changes and loads the first controller list. After that, updateControllers
 * handles a new session list, updatePlayer handles a notification that is posted or removed, and
 * release unsubscribes and clears everything. Every outcome passes through dispatchChange, which
 * records the change and marks needsRefresh when no listener is attached.
 */
package app.core;

import android.content.ComponentName;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Handler;
import android.os.Process;
import android.os.UserHandle;

import dralalio.launcher.notification.NotificationListener;

import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class MediaSessionTracker {
  public final NotificationListener notificationListener;
  public final Handler handler;
  /**
   * The same component name is used both to register for session changes and to query active
   * sessions.
   */
  public ComponentName componentName;
  public MediaSessionManager sessionManager;
  public List<MediaController> controllers;
  public boolean needsRefresh;
  /**
   * Goes up each time a new pairing of controller and notification is chosen; reposting the
   * current player keeps the same number.
   */
  public int changeCounter;
  public SessionListener listener;
  public LauncherNotification currentPlayer;
  public SessionChange lastChange;
  public final UserHandle userHandle;

  public MediaSessionTracker(NotificationListener listener, Handler handler) {
    this.notificationListener = listener;
    this.handler = handler;
    this.componentName = new ComponentName(
            listener.getPackageName(),
            listener.getClass().getName()
    );
    this.sessionManager = (MediaSessionManager) listener.getSystemService("media_session");
    // Starting empty makes the first updateControllers compare a real list against nothing.
    this.controllers = CollectionsKt.emptyList();
    this.userHandle = Process.myUserHandle();
  }

  public void updateControllers(List<MediaController> newControllers) {
    List<MediaController> current = this.controllers;
    boolean unchanged = false;

    // Lists count as unchanged only when both are empty, or when they have equal size and match
    // pairwise by package and session token. Order matters, so [A, B] against [B, A] is a change,
    // and a size difference is always a change.
    if (current.isEmpty() && newControllers.isEmpty()) {
      unchanged = true;
    } else if (current.size() == newControllers.size()) {
      boolean same = true;

      for (int i = 0; i < current.size(); i++) {
        MediaController old = current.get(i);
        MediaController newest = newControllers.get(i);

        if (!(
                Intrinsics.areEqual(old.getPackageName(), newest.getPackageName())
                        && Intrinsics.areEqual(old.getSessionToken(), newest.getSessionToken())
        )) {
          same = false;
          break;
        }
      }
      unchanged = same;
    }

    // Same sessions in the same order: nothing to update
    if (unchanged) {
      return;
    }

    this.controllers = newControllers;

    // Controllers are tried in list order. For each one, the notification group for its package
    // under this process's user is searched, and the first media-style notification found becomes
    // the player.
    if (!newControllers.isEmpty()) {
      for (MediaController controller : this.controllers) {
        UserKey key = new UserKey(controller.getPackageName(), this.userHandle);
        DotsGroup group =
                (DotsGroup) this.notificationListener.groupRegistry.groups.get(key);

        if (group == null) continue;

        Iterator<LauncherNotification> iterator = group.notifications.iterator();
        LauncherNotification found = null;

        while (iterator.hasNext()) {
          LauncherNotification next = iterator.next();
          if (next.isMediaStyle()) {
            found = next;
            break;
          }
        }

        LauncherNotification newPlayer = found;

        if (newPlayer != null) {
          this.currentPlayer = newPlayer;
          SessionChange change = new SessionChange(
                  controller,
                  ++this.changeCounter,
                  newPlayer
          );
          this.dispatchChange(change);
          // Returning here makes sure that only the first matching controller produces a change.
          return;
        }
      }
    }

    // Reached on an empty list or when no controller has a media-style notification, so listeners
    // are told that no player is current.
    this.currentPlayer = null;
    this.dispatchChange(null);
  }

  public void release() {
    MediaSessionManager sessionManager = this.sessionManager;
    if (sessionManager != null) {
      sessionManager.removeOnActiveSessionsChangedListener(this.notificationListener);
    }
    this.currentPlayer = null;
    // A null change is sent before the controller list is emptied, and the empty list then makes
    // later posted updates return early.
    dispatchChange(null);
    this.controllers = CollectionsKt.emptyList();
  }

  public void dispatchChange(SessionChange change) {
    // lastChange is stored even when nobody listens, and updatePlayer reuses its controller.
    // needsRefresh is only ever set here, never cleared.
    this.lastChange = change;
    SessionListener listener = this.listener;
    Unit result;

    if (listener == null) {
      result = null;
    } else {
      listener.onSessionChanged(change);
      result = Unit.INSTANCE;
    }

    // No listener yet: remember that it has to catch up later
    if (result == null) {
      this.needsRefresh = true;
    }
  }

  public void updatePlayer(LauncherNotification notification, boolean posted) {
    LauncherNotification current = this.currentPlayer;

    // A true flag treats the notification as posted or updated. A false flag acts only when the
    // notification matches the current player by content.
    if (posted) {
      if (this.controllers.isEmpty()) {
        return;
      }

      // A repost of the current player, either the same object or the same key, replaces the
      // stored instance. It is re-sent with lastChange's controller and the counter left as it is
      // (3 stays 3). If lastChange is null, nothing is dispatched.
      if (current != null
              && (
                      notification == current
                              || notification.isSameKey(current)
              )) {
        this.currentPlayer = notification;

        SessionChange lastChange = this.lastChange;
        if (lastChange != null) {
          SessionChange updatedChange = new SessionChange(
                  lastChange.controller,
                  this.changeCounter,
                  notification
          );
          dispatchChange(updatedChange);
        }
        return;
      }

      // Any other notification must be media-style and come from a controller's package. If no
      // controller matches, the state stays untouched.
      if (!notification.isMediaStyle()) {
        return;
      }

      for (MediaController controller : this.controllers) {
        String pkg = notification.getPackageName();

        if (Intrinsics.areEqual(pkg, controller.getPackageName())) {
          this.currentPlayer = notification;

          SessionChange newChange = new SessionChange(
                  controller,
                  ++this.changeCounter,
                  notification
          );
          dispatchChange(newChange);
          return;
        }
      }
    } else if (current != null && current.isContentEqual(notification)) {

      // Clear current notification
      this.currentPlayer = null;

      if (!this.controllers.isEmpty()) {
        for (MediaController controller : this.controllers) {

          UserKey key = new UserKey(controller.getPackageName(), this.userHandle);
          DotsGroup group =
                  (DotsGroup) this.notificationListener.groupRegistry.groups.get(key);

          if (group == null) continue;

          Iterable<LauncherNotification> notifications = group.notifications;
          if (notifications == null) continue;

          Iterator<LauncherNotification> iterator = notifications.iterator();
          LauncherNotification found = null;

          while (iterator.hasNext()) {
            LauncherNotification value = iterator.next();
            if (value.isMediaStyle()) {
              found = value;
              break;
            }
          }

          if (found != null) {
            this.currentPlayer = found;

            this.dispatchChange(
                    new SessionChange(
                            controller,
                            ++this.changeCounter,
                            found
                    )
            );
            return;
          }
        }
      }

      // No replacement was found, and currentPlayer was already cleared above, so null is
      // dispatched.
      this.dispatchChange(null);
    }

  }

  public void register() {
    // Exceptions from registering or from querying sessions are logged and swallowed, which leaves
    // the controllers as they were.
    try {
      if (this.sessionManager != null) {
        this.sessionManager.addOnActiveSessionsChangedListener(
                this.notificationListener,
                this.componentName,
                this.handler
        );
        this.updateControllers(
                this.sessionManager.getActiveSessions(this.componentName)
        );
      }
    } catch (Exception e) {
      ContextUtilsKt.logException(e, null);
    }
  }
}
