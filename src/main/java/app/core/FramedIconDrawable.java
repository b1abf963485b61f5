/*
 * Draws a filled circle sized to the smaller side of its bounds, then the icon over it. The icon's
 * bounds are recomputed on every bounds change, and the intrinsic size is scaled up so the icon
 * keeps its natural size inside the inset. Alpha reaches both frame and icon, while a colour
 * filter reaches only the frame.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * An icon inside a round frame: the frame is filled with frameColor, the icon is tinted with
 * iconColor (0 keeps its own colours) and sits centred, inset by a fifth of the size on each side
 * plus extraInset dp.
 */
public class FramedIconDrawable extends Drawable {
    public final Drawable icon;
    public final int iconColor;
    public final int frameColor;
    public final float extraInset;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public FramedIconDrawable(Context context, Drawable icon, int iconColor, int frameColor, float extraInset) {
        this.density = context.getResources().getDisplayMetrics().density;
        // mutate() gives this drawable its own icon state, so the tint set below does not change
        // other users of the same icon resource.
        this.icon = icon != null ? icon.mutate() : null;
        this.iconColor = iconColor;
        this.frameColor = frameColor;
        this.extraInset = extraInset;
        framePaint.setColor(frameColor);
        if (this.icon != null && iconColor != 0) {
            this.icon.setColorFilter(new PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN));
        }
    }

    public FramedIconDrawable(Context context, Drawable icon, int iconColor, int frameColor) {
        this(context, icon, iconColor, frameColor, 0f);
    }

    /** Default-argument form: bit 16 leaves out extraInset (then 0). */
    public FramedIconDrawable(Context context, Drawable icon, int iconColor, int frameColor, float extraInset, int mask) {
        this(context, icon, iconColor, frameColor, (mask & 16) != 0 ? 0f : extraInset);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (icon == null) {
            return;
        }
        // Example: 100×100 px bounds and extraInset 4 dp at density 2 give 100/5 + 8 = 28 px on
        // each side, leaving a 44 px icon.
        int inset = Math.round(Math.min(bounds.width(), bounds.height()) / 5f + extraInset * density);
        icon.setBounds(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), Math.min(bounds.width(), bounds.height()) / 2f, framePaint);
        if (icon != null) {
            icon.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // The 5/3 scale undoes the default inset: a 48 px icon gives 80, and 80 minus two fifths
        // (32) is 48 again. -1 means no intrinsic size.
        return icon != null && icon.getIntrinsicWidth() > 0 ? Math.round(icon.getIntrinsicWidth() * 5f / 3f) : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return icon != null && icon.getIntrinsicHeight() > 0 ? Math.round(icon.getIntrinsicHeight() * 5f / 3f) : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        framePaint.setAlpha(alpha);
        if (icon != null) {
            icon.setAlpha(alpha);
        }
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the frame takes this filter; the icon keeps its own SRC_IN tint.
        framePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because the corners outside the circle stay transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
