package app.core;

import dralalio.launcher.dialog.DialogManager;
import dralalio.launcher.ui.HomeActivity;

import java.util.Objects;

/**
 * Decides on the launcher home screen whether a queued dialog is shown.
 *
 * @see DialogManager
 */
public final class DialogController {
  public static final Companion Companion = new Companion();
  public final HomeActivity activity;
  public final LauncherInitializer components;
  public Long lastTimestamp;
  public long delayMillis;
  public long intervalMillis;
  public boolean hasShown;

  public DialogController(HomeActivity activity, LauncherInitializer components) {
    this.activity = activity;
    this.components = components;
  }

  /**
   * Shows a queued dialog or lets the active screen handle the request.
   *
   * @param done when true, the dialog queue is cleared first
   * @return whether the request was handled
   */
  public boolean showDialog(boolean done) {
    // While the icon pack manager is enabled, nothing is shown and the call reports false.
    if (components.iconPackManager.isEnabled()) {
      return false;
    }

    DialogManager dialogManager = components.dialogManager;
    HomeActivity activity = this.activity;
    Objects.requireNonNull(dialogManager);

    if (done) {
      dialogManager.queue.clear();
    }

    Objects.requireNonNull(activity);
    ScreenController drawerHost = components.launcherController;

    // tryShow runs even when done; with done its result is ignored, and the screen refreshes on
    // first load.
    if (!dialogManager.dismissMatching(null, true, 1) || done) {
      if (done && drawerHost.firstLoad) {
        drawerHost.refreshScreen();
      } else if (drawerHost.getActiveScreen().onBackPressed()) {
        return true;
      }
    } else {
      return true;
    }

    // Reached when nothing claimed the request; done alone makes the result true.
    return done;
  }

  public static final class Companion {
  }
}
