package app.core;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.graphics.drawable.Drawable;

import dralalio.launcher.app.AppEntity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

/**
 * A dialog's icon loader for a launcher item: the dialog calls it (a suspending call) with its
 * view holder and context, and it returns the item's icon, loaded once and then cached by the
 * item.
 */
public final class IconLoader implements Function3<ItemState, Context, Continuation<? super Drawable>, Object> {
    public final LauncherItem item;

    public IconLoader(LauncherItem item, Continuation<?> completion) {
        this.item = item;
    }

    @Override
    public Object invoke(ItemState state, Context context, Continuation<? super Drawable> continuation) {
        return item.loadDrawable(context, continuation);
    }

    /**
     * An app's icon for its entry (AppInfoLoader): the override's bytes when one is given, else the
     * activity's own icon, PNG-encoded; no bytes while icons are off.
     */
    public IconResult load(LauncherActivityInfo info, AppEntity entry, CachedRecord record, IconOverride override, boolean enabled) {
        if (!enabled) {
            return new IconResult(new byte[0], 0);
        }
        return new IconResult(override != null ? override.iconBytes : AppListUpdateKt.iconBytes(info.getIcon(0)), 0);
    }
}
