/*
 * Describes a headline row holding only text, drawn with the headline layout; two headline tiles
 * count as the same item when their texts are equal, compared null-safely.
 */
package app.core;

import dralalio.launcher.R;
import kotlin.jvm.internal.Intrinsics;

public final class HeadlineTile extends PurchaseTile {
    public final CharSequence text;

    public HeadlineTile(int spanSize, CharSequence text) {
        super(spanSize);
        this.text = text;
    }

    @Override
    public int getLayoutId() {
        return R.layout.purchase_tile_headline;
    }

    @Override
    public boolean isSameItem(Object other) {
        PurchaseTile otherTile = (PurchaseTile) other;
        if (otherTile instanceof HeadlineTile)
            return Intrinsics.areEqual(((HeadlineTile)otherTile).text, text);
        return false;
    }
}
