/*
 * Lottie layer that fills its model's width-by-height rectangle with the model's solid color.
 * drawLayer scales that color's alpha by the transform opacity percent and by the parent alpha,
 * applies any color filter set through addValueCallback, maps the four corners through the parent
 * matrix and fills them as a path. getBounds reports the same rectangle mapped through the bounds
 * matrix.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class SolidColorLayer extends BaseLayer {
    public final Paint fillPaint = new LayerPaint();
    public final Path path = new Path();
    public final Layer layerModel;
    public final RectF bounds = new RectF();
    /**
     * Holds four corner (x, y) pairs, refilled on each draw before mapping.
     */
    public final float[] points = new float[8];
    public Future<ColorFilter, ColorFilter> colorFilterAnimation;

    public SolidColorLayer(LottieDrawable lottieDrawable, Layer layerModel) {
        super(lottieDrawable, layerModel);
        this.layerModel = layerModel;
        // Starts transparent; drawLayer sets the real alpha before each fill.
        this.fillPaint.setAlpha(0);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(layerModel.solidColor);
    }

    @Override
    public <T> void addValueCallback(T property, MultiHolder callback) {
        this.transform.applyValueCallback(property, callback);
        // Only the color filter is kept here; every property also goes to the transform, and a
        // null callback clears the filter animation.
        if (property == Property.COLOR_FILTER) {
            if (callback == null) {
                this.colorFilterAnimation = null;
            } else {
                this.colorFilterAnimation = new ValueCallbackAnimation<>(callback, null);
            }
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        super.getBounds(outBounds, parentMatrix, applyParents);
        this.bounds.set(0.0f, 0.0f, this.layerModel.width, this.layerModel.height);
        this.boundsMatrix.mapRect(this.bounds);
        outBounds.set(this.bounds);
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A fully transparent model color draws nothing at all, whatever the opacity or parent
        // alpha.
        int color = Color.alpha(this.layerModel.solidColor);
        if (color != 0) {
            Future<Integer, Integer> opacity = this.transform.opacity;
            // Opacity defaults to 100 percent without an animation; for example color alpha 255,
            // opacity 50 and parentAlpha 255 give (1.0 × 50 / 100) × 1.0 × 255 = 127.5, truncated
            // to 127.
            int opacity2 = (int) (((color / 255.0f) * (opacity == null ? 100 : opacity.getValue().intValue()) / 100.0f) * (parentAlpha / 255.0f) * 255.0f);
            this.fillPaint.setAlpha(opacity2);
            Future<ColorFilter, ColorFilter> colorFilterAnimation = this.colorFilterAnimation;
            if (colorFilterAnimation != null) {
                this.fillPaint.setColorFilter(colorFilterAnimation.getValue());
            }
            // Truncation can turn a very small product into 0, in which case no path is drawn.
            if (opacity2 > 0) {
                this.points[0] = 0.0f;
                this.points[1] = 0.0f;
                this.points[2] = this.layerModel.width;
                this.points[3] = 0.0f;
                this.points[4] = this.layerModel.width;
                this.points[5] = this.layerModel.height;
                this.points[6] = 0.0f;
                this.points[7] = this.layerModel.height;
                // Mapping the corners rather than the rect keeps rotation and skew from the parent
                // matrix, since the result may be any quadrilateral.
                parentMatrix.mapPoints(this.points);
                this.path.reset();
                this.path.moveTo(this.points[0], this.points[1]);
                this.path.lineTo(this.points[2], this.points[3]);
                this.path.lineTo(this.points[4], this.points[5]);
                this.path.lineTo(this.points[6], this.points[7]);
                // Returns to the first corner so the outline is complete before close.
                this.path.lineTo(this.points[0], this.points[1]);
                this.path.close();
                canvas.drawPath(this.path, this.fillPaint);
            }
        }
    }
}
