/*
 * Corner size that scales with the bounds: the stored fraction times the height of the rectangle
 * passed in.
 */
package app.core;

import android.graphics.RectF;

import java.util.Arrays;

/**
 * A {@link CornerSize} that is a fraction of the height of the given bounds.
 */
public final class RelativeHeight implements CornerSize {
    public final float fraction;

    public RelativeHeight(float fraction) {
        this.fraction = fraction;
    }

    /**
     * Example: a fraction of 0.25 on bounds 80 tall gives a corner size of 20.
     */
    @Override
    public float getCornerSize(RectF bounds) {
        return fraction * bounds.height();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RelativeHeight)) {
            return false;
        }
        RelativeHeight relativeSize = (RelativeHeight) o;
        return fraction == relativeSize.fraction;
    }

    /**
     * Boxes the fraction, so the result is 31 plus Float.hashCode(fraction).
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {fraction});
    }
}
