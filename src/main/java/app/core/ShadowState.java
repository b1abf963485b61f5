/*
 * Constant state shared by ShadowDrawable instances. It holds the source drawable's constant state
 * and intrinsic size, the shadow offsets, radius and color, the rotation in degrees, and the
 * cached rendered bitmap.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class ShadowState extends Drawable.ConstantState {
    public int height;
    public int shadowColor;
    public Drawable.ConstantState drawable;
    public int offsetX;
    public int offsetY;
    public int blurRadius;
    public int width;
    // Cached rendering of the drawable with its shadow; null when it has to be redrawn
    public Bitmap bitmap;
    public int changingConfigurations;
    public float rotation;

    @Override
    public boolean canApplyTheme() {
        return true;
    }

    @Override
    public int getChangingConfigurations() {
        return changingConfigurations;
    }

    @Override
    public Drawable newDrawable() {
        // Wraps this same state object, with strictMode false, in a new ShadowDrawable.
        return new ShadowDrawable(null, 0, 0, 0, 0, 1.0F, false, this);
    }
}
