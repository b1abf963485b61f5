/*
 * Describes one bullet line in the purchase grid: a text plus a level that its view holder turns
 * into an icon, drawn with the bullet point layout and matched to other tiles by text and level.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import dralalio.launcher.R;

public final class BulletPointTile extends PurchaseTile {
    public final CharSequence text;
    public final int level;

    public BulletPointTile(int spanSize, CharSequence text, int level) {
        super(spanSize);
        this.text = text;
        this.level = level;
    }

    @Override
    public int getLayoutId() {
        return R.layout.purchase_tile_bullet_point;
    }

    /**
     * Two bullets are the same item only when text, compared null-safely, and level both match;
     * another tile kind gives false, and a non-PurchaseTile argument fails the cast.
     */
    @Override
    public boolean isSameItem(Object other) {
        PurchaseTile otherTile = (PurchaseTile) other;
        if (otherTile instanceof BulletPointTile) {
            BulletPointTile otherBullet = (BulletPointTile) otherTile;
            return Intrinsics.areEqual(otherBullet.text, this.text) &&
                    this.level == otherBullet.level;
        }
        return false;
    }
}
