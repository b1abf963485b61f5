/*
 * Fills the widget preview dialog content by resolving the request's AppWidgetProviderInfo and
 * launching WidgetPreviewLoader on the activity's lifecycle scope. The loader gets both the image
 * and text views, so neither is set here.
 */
package dralalio.launcher.shortcut;

import android.appwidget.AppWidgetProviderInfo;
import android.content.pm.LauncherApps;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.functions.Function2;
import app.core.ItemState;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import dralalio.launcher.R;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class WidgetPreviewBinder extends Lambda implements
    Function2 { 

    public final AddItemActivity activity;

    public WidgetPreviewBinder(AddItemActivity addItemActivity) {
	super(2);
	activity = addItemActivity;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
	ItemState itemState = (ItemState) obj;
	View view = (View) obj2;
	AppCompatImageView imageView = (AppCompatImageView) view.findViewById(R.id.icon_image_view);
	TextView textView = (TextView) view.findViewById(R.id.content_text_view);
	LauncherApps.PinItemRequest pinItemRequest = activity.pinRequest;
	if (pinItemRequest == null) {
	    pinItemRequest = null;
	}
	// This binder is only installed for app-widget requests; the provider info is resolved with
	// the activity as context.
	AppWidgetProviderInfo appWidgetProviderInfo = pinItemRequest.getAppWidgetProviderInfo(activity);
	AddItemActivity addItemActivity = activity;
	// Runs on the activity's scope, so leaving the activity cancels the preview load.
	WidgetPreviewLoader widgetPreviewLoader = new WidgetPreviewLoader(imageView, textView,
	    addItemActivity, appWidgetProviderInfo, itemState, null);
	// Load the widget preview in the background
	BuildersKt.launch(addItemActivity, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) widgetPreviewLoader);
	return Unit.INSTANCE;
    }

}
