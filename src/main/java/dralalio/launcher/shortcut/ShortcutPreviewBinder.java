/*
 * Fills the shortcut preview dialog content. The label is set at once from a ShortcutPreviewModel
 * built from the dialog item and the request's ShortcutInfo, while the icon is loaded by
 * ShortcutIconLoader in a coroutine on the activity's lifecycle scope, so the text can show before
 * the image.
 */
package dralalio.launcher.shortcut;

import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.functions.Function2;
import app.core.ItemInfo;
import app.core.ItemState;
import kotlin.jvm.internal.Lambda;
import app.core.ShortcutLabel$Formatter;
import app.core.ShortcutPreviewModel;
import kotlin.Unit;

import dralalio.launcher.R;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ShortcutPreviewBinder extends Lambda implements
    Function2 { 

    public final AddItemActivity activity;

    public ShortcutPreviewBinder(AddItemActivity addItemActivity) {
	super(2);
	activity = addItemActivity;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
	ItemState itemState = (ItemState) obj;
	View view = (View) obj2;
	AppCompatImageView imageView = (AppCompatImageView) view.findViewById(R.id.icon_image_view);
	TextView textView = (TextView) view.findViewById(R.id.content_text_view);
	ItemInfo itemInfo = itemState.item;
	LauncherApps.PinItemRequest pinItemRequest = activity.pinRequest;
	if (pinItemRequest == null) {
	    pinItemRequest = null;
	}
	// This binder is only installed for shortcut requests, where the request carries the
	// ShortcutInfo of the shortcut being pinned.
	ShortcutInfo shortcutInfo = pinItemRequest.getShortcutInfo();
	ShortcutPreviewModel shortcutPreviewModel = new ShortcutPreviewModel(itemInfo,
	    itemInfo.pinnable, shortcutInfo);
	textView.setText(ShortcutLabel$Formatter.format(shortcutPreviewModel));
	// Launched with the activity as scope, so the load is cancelled when the activity's lifecycle
	// scope ends.
	ShortcutIconLoader shortcutIconLoader = new ShortcutIconLoader(imageView, itemState,
	    shortcutPreviewModel, null);
	// Load the shortcut icon in the background
	BuildersKt.launch(activity, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) shortcutIconLoader);
	return Unit.INSTANCE;
    }

}
