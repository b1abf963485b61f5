package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import android.view.View;

import dralalio.launcher.dialog.DialogManager;

/**
 * Two-argument callback that shows a dialog through {@link DialogManager}.
 */
public final class DialogAction extends Lambda implements Function2 {
  public final LauncherUpdater owner;
  public final ChangelogEntry callback;

  public DialogAction(LauncherUpdater owner, ChangelogEntry callback) {
    // Arity 2 matches the two-argument invoke below.
    super(2);
    this.owner = owner;
    this.callback = callback;
  }

  /** Shows the dialog via DialogManager and returns Unit.INSTANCE. */
  @Override
  public Object invoke(Object pack, Object anchor) {
    // Both casts throw ClassCastException when a caller passes other types.
    ActionItem manager = (ActionItem) pack;
    View view = (View) anchor;
    // Every call wraps the stored callback in a new ChangelogDialogHandler.
    DialogManager.show(owner.appComponent.dialogManager, false, false, 0, new ChangelogDialogConfigurer(callback), 7);
    return Unit.INSTANCE;
  }
}
