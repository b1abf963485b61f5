/*
 * Draws a bitmap scaled into a rectangle that is shrunk evenly inside the drawable's bounds, with
 * the margin set by the percentage given at construction.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public final class InsetBitmapDrawable extends BitmapDrawableBase {

    public final float insetRatio;
    public Rect destRect;

    public InsetBitmapDrawable(Bitmap bitmap, float insetPercentage) {
        super(bitmap);
        // Until bounds are set, the bitmap fills a rectangle of its own pixel size.
        this.destRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // For example, 0.8 gives a ratio of 0.1, which is a tenth of the width on each side.
        this.insetRatio = (1 - insetPercentage) / 2;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, null, destRect, paint);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (bounds == null) return;
        int width = bounds.right - bounds.left;
        // the same inset, taken from the width, applies to all sides
        float inset = width * insetRatio;
        // With a ratio of 0.1 and bounds (0,0,100,120), the inset is 10, so the result is
        // (10,10,90,110).
        destRect = new Rect(
            (int) (bounds.left + inset),
            (int) (bounds.top + inset),
            (int) (bounds.right - inset),
            (int) (bounds.bottom - inset));
    }

}
