/*
 * Wrapper drawable that draws its wrapped content and then erases a rectangle from it, leaving a
 * transparent hole. The float setBounds stores the hole and invalidates only when it changes. draw
 * needs an offscreen layer so the erase clears only this content: a host View is switched to a
 * hardware layer, otherwise a canvas layer is saved and restored around the drawing.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

public class CutoutDrawable extends DrawableWrapper {
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the cutout edges.
     */
    public final Paint paint = new Paint(1);
    public final RectF bounds;
    public int layerId;

    public CutoutDrawable() {
        this(null);
    }

    public CutoutDrawable(DrawableState overlay) {
        super(overlay == null ? new DrawableState() : overlay);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // With DST_OUT only the source alpha matters; opaque -1 gives full alpha, so the rect
        // removes the content entirely.
        this.paint.setColor(-1);
        // DST_OUT clears the wrapped content wherever the rect is drawn
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        this.bounds = new RectF();
    }

    /**
     * This overload sets the cutout rectangle, not the drawable's own integer bounds, and skips
     * the redraw when nothing changed.
     */
    public void setBounds(float left, float top, float right, float bottom) {
        if (left != this.bounds.left || top != this.bounds.top || right != this.bounds.right || bottom != this.bounds.bottom) {
            this.bounds.set(left, top, right, bottom);
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Drawable.Callback callback = getCallback();
        if (callback instanceof View) {
            View view = (View) callback;
            // Type 2 is View.LAYER_TYPE_HARDWARE; it is set only when needed, so repeated draws do
            // not reset the layer.
            if (view.getLayerType() != 2) {
                view.setLayerType(2, null);
            }
        } else {
            // Without this layer, DST_OUT would also punch through whatever lies beneath on the
            // same canvas.
            this.layerId = canvas.saveLayer(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight(), null);
        }
        super.draw(canvas);
        canvas.drawRect(this.bounds, this.paint);
        if (!(getCallback() instanceof View)) {
            canvas.restoreToCount(this.layerId);
        }
    }
}
