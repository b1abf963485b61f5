/*
 * Shifts its children vertically by a rubber-band curve of a signed overscroll value and animates
 * that value back to zero with springs. The value changes in two ways: scroll deltas through the
 * int setter, which clamps it, or spring frames through overscrollProperty, which writes the raw
 * float. drawChild reads it on each frame, and springBack starts the spring from whatever value is
 * current.
 */
package dralalio.launcher.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.core.ContextUtilsKt;
import androidx.dynamicanimation.animation.FloatPropertyCompat;
import androidx.dynamicanimation.animation.SpringAnimation;
import app.core.SpringConfig;

import dralalio.launcher.R;

public class RubberBandLayout extends FrameLayout {
    public static final Companion Companion = new Companion();

    /**
     * Lets both springs read and write overscroll; each frame sets the value and invalidates, so
     * drawChild redraws with it.
     */
    public static final FloatPropertyCompat overscrollProperty = new FloatPropertyCompat("value") {
        @Override
        public void setValue(Object object, float value) {
            var layout = (RubberBandLayout) object;
            layout.setOverscroll(value);
            layout.invalidate();
        }

        @Override
        public float getValue(Object object) {
            return ((RubberBandLayout) object).getOverscroll();
        }
    };

    public final float maxOverscroll;
    public float overscroll;

    public final SpringAnimation overscrollSpring;

    public final SpringAnimation returnToHomeSpring;

    public RubberBandLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RubberBandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        maxOverscroll = ContextUtilsKt.getFloatDimension(context, R.dimen.scrollbar_max_overscroll);

        FloatPropertyCompat property = RubberBandLayout.overscrollProperty;
        Float finalPosition = 0.0F;

        // The constructor argument fixes the spring's final position at 0, so it always settles
        // with no overscroll.
        var spring = new SpringAnimation(this, property, 0.0F);
        SpringConfig.setup(spring, 525.0F, 0.75F, finalPosition);
        overscrollSpring = spring;

        // Same property and target as overscrollSpring but set up with 200 instead of 525.
        var homeSpring = new SpringAnimation(this, property, 0.0F);
        SpringConfig.setup(homeSpring, 200.0F, 0.75F, finalPosition);
        returnToHomeSpring = homeSpring;
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // A zero overscroll draws the child in place without saving the canvas.
        if (overscroll == 0 || canvas == null)
            return super.drawChild(canvas, child, drawingTime);

        var restoreCount = canvas.save();
        var curve = Math.abs(overscroll / maxOverscroll);

        // Spring frames write unclamped values, so the ratio can exceed 1; the shift then holds
        // just under the 0.2 the curve reaches at the maximum.
        if (curve > 1) {
            curve = 0.19999999f;
        } else {
            // eased rubber-band curve, reaching 0.2 at the maximum overscroll
            curve = (curve * 1.25f - (float) Math.pow(curve, 1.25f)) * 0.8f;
        }

        // Example: at half the maximum the curve is (0.625 - 0.42) * 0.8 ≈ 0.164, so the child
        // moves about 16% of maxOverscroll.
        var maxTranslation = curve * maxOverscroll;
        var translation = Math.signum(overscroll) * maxTranslation;
        canvas.translate(0, translation);

        var ret = super.drawChild(canvas, child, drawingTime);
        // Restoring keeps the translation from spilling into later children or the parent's
        // drawing.
        canvas.restoreToCount(restoreCount);

        return ret;
    }

    public final float getOverscroll() {
        return overscroll;
    }

    /**
     * With no velocity and no offset, there is nothing to animate.
     */
    public final void springBack(final float velocity) {
        if (velocity == 0 && overscroll == 0)
            return;

        var spring = overscrollSpring;
        spring.setStartVelocity(velocity);
        spring.setStartValue(overscroll);
        spring.start();
    }

    public final void setOverscroll(float value) {
        overscroll = value;
    }

    /**
     * Subtracting means a positive delta moves the value negative; for example, with a maximum of
     * 100, 90 minus -30 gives 120, which clamps to 100.
     */
    public final void setOverscroll(final int delta) {
        overscroll -= delta;

        // keep the overscroll within the maximum in both directions
        overscroll = kotlin.ranges.RangesKt.coerceAtMost(
                kotlin.ranges.RangesKt.coerceAtLeast(overscroll, -maxOverscroll), maxOverscroll);

        invalidate();
    }

    public static final class Companion {

        private Companion() {
        }
    }
}
