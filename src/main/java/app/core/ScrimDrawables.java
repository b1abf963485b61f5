package app.core;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.Gravity;

/**
 * Scrims behind the system bars: the colour fades out from the given edge along an eased curve,
 * which looks smoother than a straight two-stop gradient.
 */
public final class ScrimDrawables {
    private ScrimDrawables() {
    }

    /**
     * @param color   colour at the edge
     * @param numStops gradient stops (at least 2)
     * @param gravity  Gravity.TOP, BOTTOM, LEFT or RIGHT: the edge the colour starts from
     */
    public static Drawable create(int color, int numStops, int gravity) {
        final int stops = Math.max(numStops, 2);
        final int[] colors = new int[stops];
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        for (int i = 0; i < stops; i++) {
            // Cubic ease: full at the edge, reaching zero at the far end.
            double fraction = 1.0 - (double) i / (stops - 1);
            double eased = fraction * fraction * fraction;
            colors[i] = Color.argb((int) Math.round(alpha * eased), red, green, blue);
        }
        final int edge = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        final int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        PaintDrawable drawable = new PaintDrawable();
        drawable.setShape(new RectShape());
        drawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                float x0 = 0, y0 = 0, x1 = 0, y1 = 0;
                if (vertical == Gravity.TOP) {
                    y1 = height;
                } else if (vertical == Gravity.BOTTOM) {
                    y0 = height;
                } else if (edge == Gravity.LEFT) {
                    x1 = width;
                } else if (edge == Gravity.RIGHT) {
                    x0 = width;
                }
                return new LinearGradient(x0, y0, x1, y1, colors, null, Shader.TileMode.CLAMP);
            }
        });
        return drawable;
    }
}
