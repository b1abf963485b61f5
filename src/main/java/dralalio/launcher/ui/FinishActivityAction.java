/*
 * Two-argument Kotlin callback that finishes the PermissionUsageActivity it holds;
 * PermissionUsageActivity sets it as the permission dialog's dismiss listener, so dismissing the
 * dialog closes the activity.
 */
package dralalio.launcher.ui;

import kotlin.jvm.functions.Function2;
import app.core.ItemState;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import dralalio.launcher.dialog.DialogInstance;

public final class FinishActivityAction extends Lambda implements Function2 {
  public final PermissionUsageActivity activity;

  public FinishActivityAction(PermissionUsageActivity permissionUsageActivity) {
    super(2);
    this.activity = permissionUsageActivity;
  }

  @Override
  public Object invoke(Object obj, Object obj2) {
    // The arguments are only cast; an argument of another type throws before finish runs.
    ItemState itemState = (ItemState) obj;
    DialogInstance dialogInstance = (DialogInstance) obj2;
    activity.finish();
    return Unit.INSTANCE;
  }
}
