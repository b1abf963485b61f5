/*
 * Combines two separate float animatables into one point-valued property. createAnimation pairs
 * their two animations in a SplitPathAnimation, and the property counts as static only when both
 * axes are.
 */
package app.core;

import android.graphics.PointF;

import java.util.List;

public class AnimatableSplitPathValue implements AnimatableProperty<PointF, PointF> {
    public final AnimatableFloat xValue;
    public final AnimatableFloat yValue;

    public AnimatableSplitPathValue(AnimatableFloat xValue, AnimatableFloat yValue) {
        this.xValue = xValue;
        this.yValue = yValue;
    }

    @Override
    public List<AnimationKeyframe<PointF>> getKeyframes() {
        // No combined keyframe list exists here, so callers must use createAnimation instead.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public KeyframeAnimation<PointF, PointF> createAnimation() {
        return new SplitPathAnimation(xValue.createAnimation(), yValue.createAnimation());
    }

    @Override
    public boolean isStatic() {
        return xValue.isStatic() && yValue.isStatic();
    }
}
