/*
 * Wraps a drawable and shrinks it inside its own bounds by an inset derived from scale. The same
 * inset is reported as extra padding, so content laid out inside moves in with it.
 */
package app.core;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawableWrapperCompat;

import kotlin.math.MathKt;

/** A wrapped drawable whose bounds are inset according to a scale. */
@SuppressLint("RestrictedApi")
public final class ScaledInsetDrawable extends DrawableWrapperCompat {

    public final float scale;
    public final Rect insetBounds;
    /* Inset computed on each bounds change. */
    public int inset;

    public ScaledInsetDrawable (Drawable drawable, float scale) {
        super(drawable);
        this.scale = scale;
        insetBounds = new Rect();
    }

    @Override
    public boolean getPadding (Rect padding) {
        getDrawable().getPadding(padding);
        padding.left += inset;
        padding.top += inset;
        padding.right += inset;
        padding.bottom += inset;
        // Padding is always reported, as the child's own padding plus the current inset on every
        // side.
        return true;
    }

    @Override
    public int getOpacity () {
        int opacity = super.getOpacity();
        // An opaque (-1) child no longer covers the inset margins, so the wrapper reports
        // translucent (-3) instead.
        if (opacity == -1) { return -3; }
        return opacity;
    }

    @Override
    public void onBoundsChange (Rect bounds) {
        getDrawable().setBounds(bounds);

        if (bounds == null) {
            return;
        }
        // The inset is half of the width fraction removed, and it is applied on all four sides,
        // height included. For example, width 200 with scale 0.8 gives round(0.1 * 200) = 20,
        // leaving the child 160 wide.
        inset = MathKt.roundToInt(((1 - scale) / 2.0F) * bounds.width());
        insetBounds.set(bounds);
        insetBounds.left += inset;
        insetBounds.top += inset;
        insetBounds.right -= inset;
        insetBounds.bottom -= inset;
        getDrawable().setBounds(insetBounds);
    }

    public static final Object Companion = new Object() {};
}
