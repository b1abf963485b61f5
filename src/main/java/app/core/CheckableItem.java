/*
 * Model for a checkable sheet row with a title, an optional description, an optional icon loader,
 * a key, and checked, selectable and clickable flags. Only icon and iconReady are mutable. Every
 * state change goes through copy(), which flips checked and carries the icon over.
 * areContentsTheSame decides whether a row must be redrawn, and the eleven-argument constructor
 * substitutes defaults chosen by a bit mask.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;


public class CheckableItem<ItemId> extends TitledItem {
    public final CharSequence description;
    public final boolean checked;
    public final boolean clickable;
    public Drawable icon;
    /**
     * False while iconLoader still has to produce the icon; the constructor sets it true exactly
     * when no loader is given.
     */
    public boolean iconReady;
    public final Function2<Context, Continuation<? super Drawable>, Object> iconLoader;
    public final ItemId itemKey;
    public final Function2<View, Boolean, Unit> onClick;
    public final boolean selectable;

    public CheckableItem(CharSequence title,
                         CharSequence activityName,
                         Function2<? super Context, ? super Continuation<? super Drawable>, ? extends Object> iconTask,
                         Function2<? super View, ? super Boolean, Unit> onClick,
                         int type,
                         ItemId menuKey,
                         boolean checked,
                         int viewType,
                         boolean selectable,
                         boolean clickable) {


        super(title, type, viewType);

        this.description = activityName;
        this.iconLoader = (Function2<Context, Continuation<? super Drawable>, Object>) (Function2) iconTask;
        this.onClick = (Function2<View, Boolean, Unit>) onClick;
        this.itemKey = menuKey;
        this.checked = checked;
        this.selectable = selectable;
        this.clickable = clickable;
        this.iconReady = iconTask == null;
    }

    // Returns a copy with the checked state flipped.
    public CheckableItem<ItemId> copy() {
        // Passing bitField 512 makes every copy clickable, and copying icon and iconReady lets
        // bind reuse an already loaded icon instead of loading it again.
        CheckableItem<ItemId> toggled = new CheckableItem<ItemId>(this.title, this.description, this.iconLoader, this.onClick, this.type, this.itemKey, this.checked ^ true, this.viewType, this.selectable, false, 512);
        toggled.icon = this.icon;
        toggled.iconReady = this.iconReady;
        return toggled;
    }

    @Override
    public boolean areContentsTheSame(ListItem item) {
        boolean isCheckable = item instanceof CheckableItem;
        if (isCheckable) {
            // Only checked and the loader are compared, with null-aware equality, so changes to
            // the title or description alone are not reported. Any other ListItem type throws
            // IllegalArgumentException.
            return this.checked == ((CheckableItem)item).checked && Intrinsics.areEqual(this.iconLoader, ((CheckableItem)item).iconLoader);
        } else {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
    }

    // Substitutes the defaults for the arguments whose bits are set in bitField.
    public CheckableItem(CharSequence title,
                         CharSequence activityName,
                         Function2 iconTask,
                         Function2 onClick,
                         int type,
                         Object menuKey,
                         boolean checked,
                         int viewType,
                         boolean selectable,
                         boolean clickable,
                         int bitField) {

        // Bits 2, 4 and 8 null out the description, loader and onClick. Bits 64 and 256 force
        // checked and selectable to false, and bit 512 forces clickable to true. Example: copy()
        // passes clickable false with 512, so the result is true.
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
