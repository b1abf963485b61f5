/*
 * Draws a drawable together with a blurred, offset, colored shadow, and can rotate the result.
 * Size, shadow settings, rotation and a cached bitmap live in a ShadowState that serves as the
 * drawable's constant state. The constructor fills that state, draw builds the bitmap once from
 * it, and later calls only scale the cached bitmap into the bounds. Changing rotation or shadow
 * settings nulls the bitmap so the next draw renders it again. ShadowDrawableFactory builds
 * instances from resources and theme values.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.ColorUtils;

import java.util.Objects;

public final class ShadowDrawable extends Drawable {

    public static final ShadowDrawableFactory Companion = new ShadowDrawableFactory(null);

    public final Paint paint;
    public final ShadowState state;
    /**
     * When true, an exception while drawing the bitmap is logged instead of rethrown, and the
     * rendered bitmap is copied to a hardware bitmap if BuildFlags.hardwareBitmapsEnabled is set.
     */
    public final boolean strictMode;

    public ShadowDrawable(Drawable drawable, int blurRadius, int offsetX, int offsetY, int shadowColor, float alphaFactor, boolean strictMode) {
        this(drawable, blurRadius, offsetX, offsetY, shadowColor, alphaFactor, strictMode, new ShadowState());
    }

    public ShadowDrawable(Drawable drawable, int blurRadius, int offsetX, int offsetY, int shadowColor, float alphaFactor, boolean strictMode, ShadowState shadowState) {
        this.strictMode = strictMode;
        state = shadowState;
        // Flags 3 combine antialiasing with bitmap filtering, which helps because the cached
        // bitmap is scaled into the bounds.
        this.paint = new Paint(3);
        // With a null drawable, the size and source constant state already held in shadowState are
        // kept. ShadowState.newDrawable relies on this.
        if (drawable != null) {
            Objects.requireNonNull(shadowState);
            shadowState.height = drawable.getIntrinsicHeight();
            shadowState.width = drawable.getIntrinsicWidth();
            shadowState.changingConfigurations = drawable.getChangingConfigurations();
            shadowState.drawable = drawable.getConstantState();
        }
        boolean fullAlpha = alphaFactor == 1.0f;
        // The alpha factor scales only the color's own alpha. For example, alpha 200 with factor
        // 0.5 gives alpha 100 and keeps the RGB channels.
        int shadowColorWithAlpha = fullAlpha ? shadowColor : ColorUtils.setAlphaComponent(shadowColor, (int) (((float) Color.alpha(shadowColor)) * alphaFactor));
        // The cached bitmap is discarded only when an offset, the radius or the final color
        // actually differs.
        if (shadowState.offsetX != offsetX || shadowState.offsetY != offsetY || shadowState.blurRadius != blurRadius || shadowState.shadowColor != shadowColorWithAlpha) {
            shadowState.offsetX = offsetX;
            shadowState.offsetY = offsetY;
            shadowState.blurRadius = blurRadius;
            shadowState.shadowColor = shadowColorWithAlpha;
            shadowState.bitmap = null;
        }
    }

    @Override
    public boolean canApplyTheme() {
        ShadowState shadowState = this.state;
        Objects.requireNonNull(shadowState);
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        float rotation;
        boolean blurEnabled;
        Rect bounds = getBounds();
        // Nothing is drawn into empty bounds, and the cache is not built in that case.
        if (!bounds.isEmpty()) {
            Bitmap bitmap = this.state.bitmap;
            // The bitmap is sized to the intrinsic size, not to the bounds, and is later scaled
            // into the bounds.
            if (bitmap == null) {
                int width = this.state.width;
                int height = this.state.height;
                Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas bitmapCanvas = new Canvas(createBitmap);
                bitmapCanvas.save();
                double rotationDegrees = (double) this.state.rotation;
                // Converts degrees to radians for sin and cos. For example, 90 degrees becomes
                // about 1.5708.
                rotation = (float) ((rotationDegrees * 3.141592653589793d) / 180.0d);
                // A blur is applied only when the radius is positive and the shadow color is not
                // fully transparent. Otherwise the drawable is drawn plain.
                if (this.state.blurRadius > 0 && Color.alpha(this.state.shadowColor) > 0) {
                    blurEnabled = true;
                } else {
                    blurEnabled = false;
                }
                // Without a shadow, the canvas is rotated before the single draw. With a shadow,
                // rotation waits until the alpha mask has been taken from the unrotated drawing.
                if (!blurEnabled) {
                    bitmapCanvas.rotate(this.state.rotation, (float) (width / 2), (float) (height / 2));
                }
                // Each render inflates a fresh drawable from the stored constant state and mutates
                // it, so setting its bounds does not change other drawables built from the same
                // state.
                Drawable mutate = this.state.drawable.newDrawable().mutate();
                mutate.setBounds(0, 0, this.state.width, this.state.height);
                mutate.draw(bitmapCanvas);
                if (blurEnabled) {
                    Paint shadowPaint = new Paint(3);
                    shadowPaint.setMaskFilter(new BlurMaskFilter((float) this.state.blurRadius, BlurMaskFilter.Blur.NORMAL));
                    int[] alphaOffset = new int[2];
                    // extractAlpha blurs the drawing's alpha into a mask and writes into
                    // alphaOffset where the mask must be placed, since the blur spreads outside
                    // the original edges.
                    Bitmap extractAlpha = createBitmap.extractAlpha(shadowPaint, alphaOffset);
                    shadowPaint.setMaskFilter(null);
                    shadowPaint.setColor(this.state.shadowColor);
                    // The plain drawing is cleared so that the colored shadow goes underneath and
                    // the drawable is drawn again on top.
                    createBitmap.eraseColor(0);
                    // Rotating by 90 degrees gives sin 1 and cos 0, so an offset of dx 0 and dy 4
                    // places the mask at x 4, y 0 before the alpha offset is added.
                    bitmapCanvas.rotate(this.state.rotation, (float) (width / 2), (float) (height / 2));
                    // The shadow offset is rotated back so it stays in place while the canvas is rotated
                    bitmapCanvas.drawBitmap(extractAlpha, ((float) ((Math.sin((double) rotation) * ((double) this.state.offsetY)) + (Math.cos((double) rotation) * ((double) this.state.offsetX)))) + ((float) alphaOffset[0]), ((float) ((Math.cos((double) rotation) * ((double) this.state.offsetY)) - (Math.sin((double) rotation) * ((double) this.state.offsetX)))) + ((float) alphaOffset[1]), shadowPaint);
                    mutate.draw(bitmapCanvas);
                }
                if (BuildFlags.hardwareBitmapsEnabled && this.strictMode) {
                    createBitmap = createBitmap.copy(Bitmap.Config.HARDWARE, false);
                }
                this.state.bitmap = createBitmap;
                bitmapCanvas.restore();
                bitmap = createBitmap;
            }
            try {
                // A null source rect draws the whole bitmap, scaled to fill bounds.
                canvas.drawBitmap(bitmap, (Rect) null, bounds, this.paint);
            } catch (Exception e) {
                if (!this.strictMode) {
                    throw e;
                }
                ErrorReporter.logError(e, null);
            }
        }
    }

    @Override
    public Drawable.ConstantState getConstantState() {
        return this.state;
    }

    @Override
    public int getIntrinsicHeight() {
        return this.state.height;
    }

    @Override
    public int getIntrinsicWidth() {
        return this.state.width;
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public void setAlpha(int i) {
        this.paint.setAlpha(i);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    /**
     * Only an actual change clears the cached bitmap and invalidates the drawable, so setting the
     * same angle again costs nothing.
     */
    public final void setRotation(float f) {
        ShadowState shadowState = this.state;
        Objects.requireNonNull(shadowState);
        if (shadowState.rotation != f) {
            shadowState.rotation = f;
            shadowState.bitmap = null;
            invalidateSelf();
        }
    }
}
