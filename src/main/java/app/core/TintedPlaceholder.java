/*
 * Draws a fallback artwork square. The constructor tints a private copy of the icon with SRC_IN,
 * and onBoundsChange centres and scales the icon within the new bounds. draw fills the bounds with
 * the background paint, then draws the icon on top, where the last bounds change put it.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The music card's artwork when the player gives none: a square of the background colour with the
 * icon drawn in its middle, tinted with the foreground colour, at iconScale of the square.
 */
public final class TintedPlaceholder extends Drawable {
    private final Drawable icon;
    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconScale;

    public TintedPlaceholder(Drawable icon, int backgroundColor, int foregroundColor, float iconScale) {
        // mutate keeps the tint set below from reaching other drawables loaded from the same
        // resource.
        this.icon = icon == null ? null : icon.mutate();
        this.iconScale = iconScale;
        background.setColor(backgroundColor);
        if (this.icon != null) {
            this.icon.setColorFilter(foregroundColor, PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (icon == null) return;
        // With 100 by 80 bounds at (0,0) and iconScale 0.5, the icon is 50 by 40 at (25,20) to
        // (75,60).
        int w = Math.round(bounds.width() * iconScale);
        int h = Math.round(bounds.height() * iconScale);
        int left = bounds.left + (bounds.width() - w) / 2;
        int top = bounds.top + (bounds.height() - h) / 2;
        icon.setBounds(left, top, left + w, top + h);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), background);
        if (icon != null) {
            icon.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha reaches both layers, so a fade dims the square and the icon together.
        background.setAlpha(alpha);
        if (icon != null) icon.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        background.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
