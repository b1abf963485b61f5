package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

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
}
