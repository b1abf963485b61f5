/*
 * Dialog dismiss listener that finishes AddItemActivity unless the confirm handler has cleared
 * finishOnDismiss for a widget pin still in progress.
 */
package dralalio.launcher.shortcut;

import kotlin.jvm.functions.Function2;
import app.core.ItemState;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import dralalio.launcher.dialog.DialogInstance;

public final class FinishOnDismiss extends Lambda implements
    Function2 {

    public final AddItemActivity activity;

    public FinishOnDismiss(AddItemActivity addItemActivity) {
	super(2);
	activity = addItemActivity;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
	ItemState itemState = (ItemState) obj;
	DialogInstance dialogInstance = (DialogInstance) obj2;
	// The flag starts true, so cancelling or dismissing the dialog otherwise closes the activity.
	if (activity.finishOnDismiss) {
	    activity.finish();
	}
	return Unit.INSTANCE;
    }

}
