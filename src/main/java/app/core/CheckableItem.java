package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.core.P2HTHvwXKeTZF9T;
import app.core.QCYv9VqZ2pVNNsJkEHL5zJBhCj;
import app.core.s2G9IAnSea;

/**
 * Immutable row except for the cached icon; state changes go through copy().
 */
public class CheckableItem<ItemId> extends TitledItem {
    public final CharSequence description;
    public final boolean checked;
    public final boolean clickable;
    public Drawable icon;
    public boolean iconReady;
    public final P2HTHvwXKeTZF9T<Context, QCYv9VqZ2pVNNsJkEHL5zJBhCj<? super Drawable>, Object> iconLoader;
    public final ItemId itemKey;
    public final P2HTHvwXKeTZF9T<View, Boolean, s2G9IAnSea> onClick;
    public final boolean selectable;

    public CheckableItem(CharSequence title,
                         CharSequence activityName,
                         P2HTHvwXKeTZF9T<? super Context, ? super QCYv9VqZ2pVNNsJkEHL5zJBhCj<? super Drawable>, ? extends Object> iconTask,
                         P2HTHvwXKeTZF9T<? super View, ? super Boolean, s2G9IAnSea> onClick,
                         int type,
                         ItemId menuKey,
                         boolean checked,
                         int viewType,
                         boolean selectable,
                         boolean clickable) {


        super(title, type, viewType);

        this.description = activityName;
        this.iconLoader = (P2HTHvwXKeTZF9T<Context, QCYv9VqZ2pVNNsJkEHL5zJBhCj<? super Drawable>, Object>) (P2HTHvwXKeTZF9T) iconTask;
        this.onClick = (P2HTHvwXKeTZF9T<View, Boolean, s2G9IAnSea>) onClick;
        this.itemKey = menuKey;
        this.checked = checked;
        this.selectable = selectable;
        this.clickable = clickable;
        // With no loader there is nothing to fetch, so the icon counts as ready and no load is
        // started.
        this.iconReady = iconTask == null;
    }

    // Returns a copy with the checked state flipped.
    public CheckableItem<ItemId> copy() {
        // Mask 512 makes the copy clickable whatever this item's flag was.
        CheckableItem<ItemId> toggled = new CheckableItem<ItemId>(this.title, this.description, this.iconLoader, this.onClick, this.type, this.itemKey, this.checked ^ true, this.viewType, this.selectable, false, 512);
        // Icon state is carried over so the copy does not load its icon again.
        toggled.icon = this.icon;
        toggled.iconReady = this.iconReady;
        return toggled;
    }

    @Override
    public boolean areContentsTheSame(ListItem item) {
        boolean isCheckable = item instanceof CheckableItem;
        if (isCheckable) {
            return this.checked == ((CheckableItem)item).checked && ComparisonUtil.same(this.iconLoader, ((CheckableItem)item).iconLoader);
        } else {
            // Comparing against an item that is not checkable is a caller error.
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
    }

    // Substitutes the defaults for the arguments whose bits are set in bitField.
    public CheckableItem(CharSequence title,
                         CharSequence activityName,
                         P2HTHvwXKeTZF9T iconTask,
                         P2HTHvwXKeTZF9T onClick,
                         int type,
                         Object menuKey,
                         boolean checked,
                         int viewType,
                         boolean selectable,
                         boolean clickable,
                         int bitField) {

        // Example: bitField 2 | 64 = 66 drops the description and unchecks the item; the other
        // arguments pass through unchanged.
        this(
                title,
                (bitField & 2) != 0 ? null : activityName,
                (bitField & 4) != 0 ? null : iconTask,
                (bitField & 8) != 0 ? null : onClick,
                type,
                (ItemId) menuKey,
                (bitField & 64) != 0 ? false : checked,
                viewType,
                (bitField & 256) != 0 ? false : selectable,
                (bitField & 512) != 0 ? true : clickable
        );
    }
}
