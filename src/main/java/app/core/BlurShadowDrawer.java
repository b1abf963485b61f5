/*
 * Draws a bitmap over a blurred drop shadow built from its alpha channel. drawShadow extracts the
 * alpha with a caller-given mask filter, paints it twice at caller-given alphas (once in place,
 * once lower), then paints the source at full opacity.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class BlurShadowDrawer {

    public static final BlurShadowDrawerCompanion Companion = new BlurShadowDrawerCompanion();
    public final Paint paint;
    public final Paint maskPaint;
    public final int radius;
    public final BlurMaskFilter blurFilter;

    public BlurShadowDrawer(int radius) {
        this.radius = radius;
        maskPaint = new Paint(3);
        paint = new Paint(3);
        // The blur radius is radius/96 pixels; for example, radius 96 gives a 1-pixel blur.
        blurFilter = new BlurMaskFilter(((float) radius) * 0.010416667f, BlurMaskFilter.Blur.NORMAL);
    }

    /**
     * Synchronized because both Paint objects are shared and their filter and alpha change on each
     * call.
     */
    public final synchronized void drawShadow(Bitmap src, BlurMaskFilter blurMaskFilter, int fillPaint, int shadowPaint, Canvas c) {
        int[] offset = new int[2];
        maskPaint.setMaskFilter(blurMaskFilter);
        // offset receives where the extracted alpha bitmap sits relative to src, because blurring
        // can grow it past the source's bounds.
        Bitmap shadow = src.extractAlpha(maskPaint, offset);
        this.paint.setAlpha(fillPaint);
        c.drawBitmap(shadow, (float) offset[0], (float) offset[1], this.paint);
        this.paint.setAlpha(shadowPaint);
        // The second copy drops radius/48 pixels; radius 96 shifts it down 2 pixels.
        c.drawBitmap(shadow, (float) offset[0], ((float) offset[1]) + (((float) radius) * 0.020833334f), this.paint);
        this.paint.setAlpha(255);
        c.drawBitmap(src, 0.0f, 0.0f, this.paint);
    }
}
