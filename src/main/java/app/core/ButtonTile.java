/*
 * Describes a clickable text tile that carries its own click handler; TileClickAction runs that
 * handler when the view holder's registered listener fires, and tile identity depends on the text
 * alone, not on the handler.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.View;

import dralalio.launcher.R;

public final class ButtonTile extends PurchaseTile {
    public final Function1<View, Unit> onClick;
    public final CharSequence text;

    /**
     * The unchecked cast holds because a function that accepts any supertype of View also accepts
     * a View.
     */
    @SuppressWarnings("unchecked")
    public ButtonTile(int spanSize, CharSequence text, Function1<? super View, Unit> onClick) {
        super(spanSize);
        this.text = text;
        this.onClick = (Function1<View, Unit>) onClick;
    }

    @Override
    public int getLayoutId() {
        return R.layout.purchase_tile_button;
    }

    @Override
    public boolean isSameItem(Object other) {
        PurchaseTile otherTile = (PurchaseTile) other;
        if (otherTile instanceof ButtonTile)
            return Intrinsics.areEqual(((ButtonTile) otherTile).text, this.text);
        return false;
    }
}
