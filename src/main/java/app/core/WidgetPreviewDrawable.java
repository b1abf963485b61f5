/*
 * Draws a faint rounded card over the whole bounds, then sizes and centres the icon inside it on
 * every draw, so the layout follows any change of bounds. The intrinsic size reports the
 * provider's minimum size and falls back to the icon's own size. Alpha and colour filters reach
 * both the card and the icon.
 */
package app.core;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Stands in for a widget's preview image when the provider has none: a rounded card in the
 * widget's minimum size ratio with the provider's (badged) icon in its middle.
 */
public final class WidgetPreviewDrawable extends Drawable {
    public final Drawable icon;
    public final AppWidgetProviderInfo providerInfo;
    private final Paint cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public WidgetPreviewDrawable(Context context, Drawable icon, AppWidgetProviderInfo providerInfo) {
        this.icon = icon;
        this.providerInfo = providerInfo;
        this.density = context.getResources().getDisplayMetrics().density;
        cardPaint.setColor(0x33FFFFFF);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = 16 * density;
        canvas.drawRoundRect(new RectF(bounds), radius, radius, cardPaint);
        // The icon takes half the shorter side, at most 48dp, centred.
        int side = Math.round(Math.min(Math.min(bounds.width(), bounds.height()) / 2f, 48 * density));
        int left = bounds.centerX() - side / 2;
        int top = bounds.centerY() - side / 2;
        icon.setBounds(left, top, left + side, top + side);
        icon.draw(canvas);
    }

    @Override
    public int getIntrinsicWidth() {
        // A minimum width of 0 or less falls back to the icon's own width.
        return providerInfo.minWidth > 0 ? providerInfo.minWidth : icon.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return providerInfo.minHeight > 0 ? providerInfo.minHeight : icon.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        cardPaint.setAlpha(alpha);
        icon.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        cardPaint.setColorFilter(colorFilter);
        icon.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the card colour carries partial alpha.
        return PixelFormat.TRANSLUCENT;
    }
}
