/*
 * Describes the promotion row: its text, an initial image and a timestamp that is passed to the
 * image load started when it is bound.
 */
package app.core;

import android.graphics.drawable.Drawable;

import dralalio.launcher.R;

public final class PromotionTile extends PurchaseTile {
    public final Drawable image;
    public final CharSequence text;
    public final long timestamp;

    public PromotionTile(int spanSize, CharSequence text, Drawable image, long timestamp) {
        super(spanSize);
        this.text = text;
        this.image = image;
        this.timestamp = timestamp;
    }

    @Override
    public int getLayoutId() {
        return R.layout.purchase_tile_promotion;
    }

    /**
     * Any two promotion tiles match, whatever their text, image or timestamp.
     */
    @Override
    public boolean isSameItem(Object other) {
        return (PurchaseTile)other instanceof PromotionTile;
    }
}
