package dralalio.launcher.shortcut;

import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.core.Function2;
import app.core.ItemInfo;
import app.core.ItemState;
import app.core.Lambda;
import app.core.ShortcutLabel$Formatter;
import app.core.ShortcutPreviewModel;
import app.core.Unit;
import app.core.lo51FjBaScZEc780g0KwUdYEu1xi;

import dralalio.launcher.R;

/**
 * Fills the shortcut preview layout. The label is set at once and the icon is loaded by a
 * background task.
 */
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
	// The activity uses this binder only for REQUEST_TYPE_SHORTCUT requests, so getShortcutInfo is
	// read only for shortcut requests.
	ShortcutInfo shortcutInfo = pinItemRequest.getShortcutInfo();
	ShortcutPreviewModel shortcutPreviewModel = new ShortcutPreviewModel(itemInfo,
	    itemInfo.pinnable, shortcutInfo);
	textView.setText(ShortcutLabel$Formatter.format(shortcutPreviewModel));
	ShortcutIconLoader shortcutIconLoader = new ShortcutIconLoader(imageView, itemState,
	    shortcutPreviewModel, null);
	// Load the shortcut icon in the background
	lo51FjBaScZEc780g0KwUdYEu1xi.qttoMAhkMwEv(activity, null, 0, shortcutIconLoader, 3, null);
	return Unit.INSTANCE;
    }

}
