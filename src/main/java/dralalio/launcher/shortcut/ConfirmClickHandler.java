package dralalio.launcher.shortcut;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.os.Bundle;
import android.view.View;

import app.core.ContextUtilsKt;
import kotlin.jvm.functions.Function2;
import app.core.ItemState;
import kotlin.jvm.internal.Lambda;
import app.core.PendingPinCoroutine;
import app.core.PinRequestCoroutine;
import app.core.PinRequestHandler;
import kotlin.Unit;

import dralalio.launcher.util.SwitchCaseException;

import java.util.Objects;
import kotlinx.coroutines.BuildersKt;

/**
 * OK-button action for the pin dialog, branching on the request type.
 */
public final class ConfirmClickHandler extends Lambda implements
    Function2 {

    public final AddItemActivity activity;

    public ConfirmClickHandler(AddItemActivity addItemActivity) {
	super(2);
	activity = addItemActivity;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
	ItemState itemState = (ItemState) obj;
	View view = (View) obj2;
	LauncherApps.PinItemRequest pinItemRequest = activity.pinRequest;
	if (pinItemRequest == null) {
	    pinItemRequest = null;
	}
	switch (pinItemRequest.getRequestType()) {
	case LauncherApps.PinItemRequest.REQUEST_TYPE_APPWIDGET: {
	    // Keep the activity alive after the dialog closes. The pending widget pin starts with a
	    // fresh bundle on the app component's scope.
	    activity.finishOnDismiss = false;
	    activity.pendingBundle = new Bundle();
	    PendingPinCoroutine pendingPinCoroutine = new PendingPinCoroutine(activity, null);
	    BuildersKt.launch$default(activity.getAppComponent(), null, null, pendingPinCoroutine, 3, null);
	    return Unit.INSTANCE;
	}
	case LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT: {
	    PinRequestHandler pinRequestHandler = activity.getAppComponent().pinHandler;
	    LauncherApps.PinItemRequest pinItemRequest2 = activity.pinRequest;
	    if (pinItemRequest2 == null) {
		pinItemRequest2 = null;
	    }
	    Objects.requireNonNull(pinRequestHandler);
	    // The request may have turned invalid since the dialog opened. In that case only a toast
	    // is shown, and the home intent below still runs.
	    if (!pinItemRequest2.isValid()) {
		ContextUtilsKt.showErrorToast(new RuntimeException("Pin request invalid"),
		    pinRequestHandler.context, null);
	    } else {
		// accept() is called only for a valid request. The follow-up coroutine runs on the
		// handler's own scope, not on the activity.
		pinItemRequest2.accept();
		PinRequestCoroutine pinRequestCoroutine = new PinRequestCoroutine(pinRequestHandler,
		    pinItemRequest2, null);
		BuildersKt.launch$default(pinRequestHandler.scope, null, null, pinRequestCoroutine, 3, null);
	    }
	    // Go back to this launcher's home screen with a fade-out
	    Intent intent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME").setPackage(activity.getPackageName()).setFlags(268435456);
	    // Enter animation 0 means none, so only the outgoing screen fades.
	    ActivityOptions makeCustomAnimation = ActivityOptions.makeCustomAnimation(activity, 0, android.R.anim.fade_out);
	    activity.startActivity(intent, makeCustomAnimation.toBundle());
	    return Unit.INSTANCE;
	}
	default:
	    pinItemRequest = this.activity.pinRequest;
	    if (pinItemRequest == null) {
                pinItemRequest = null;
	    }
	    throw new SwitchCaseException(pinItemRequest.getRequestType());
	}
    }

}
