/*
 * List item for a radio-style tile that adds a header typeface and an optional long-click
 * predicate to a checkable item. RadioTileBinder uses the predicate on long press, and
 * RadioTileViewHolder applies the typeface when binding.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RadioTileModel<ItemId> extends CheckableItem<ItemId> {
    public final Function1<View, Boolean> longClickPredicate;
    public final Typeface typeface;

    public RadioTileModel(CharSequence header, CharSequence content, Function2<? super Context, ? super Continuation<? super Drawable>, ? extends Object> image, Function2<? super View, ? super Boolean, Unit> action, int position, ItemId itemId, boolean checked, int itemViewType, boolean checkable, Typeface typeface, Function1<? super View, Boolean> function1) {
        // The constant false and 512 are passed to the parent unchanged for every instance.
        super(header, content, image, action, position, itemId, checked, itemViewType, checkable, false, 512);
        this.typeface = typeface;
        this.longClickPredicate = (Function1<View, Boolean>) function1;
    }

    @Override
    public CheckableItem<ItemId> copy() {
        return new RadioTileModel<>(this.title, this.description, this.iconLoader, this.onClick, this.type, this.itemKey, !this.checked, this.viewType, this.selectable, this.typeface, this.longClickPredicate);
    }

    @Override
    public boolean areContentsTheSame(ListItem other) {
        if (!(other instanceof RadioTileModel)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        return super.areContentsTheSame(other) && this.checked == ((RadioTileModel) other).checked;
    }
}
