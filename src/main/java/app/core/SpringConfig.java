package app.core;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

/**
 * Spring set-up shared by the app's spring animations, and the view properties they animate.
 */
public final class SpringConfig {
    private SpringConfig() {
    }

    public static final DynamicAnimation.ViewProperty TRANSLATION_X = DynamicAnimation.TRANSLATION_X;
    public static final DynamicAnimation.ViewProperty TRANSLATION_Y = DynamicAnimation.TRANSLATION_Y;
    public static final DynamicAnimation.ViewProperty TRANSLATION_Z = DynamicAnimation.TRANSLATION_Z;
    public static final DynamicAnimation.ViewProperty SCALE_X = DynamicAnimation.SCALE_X;
    public static final DynamicAnimation.ViewProperty SCALE_Y = DynamicAnimation.SCALE_Y;
    public static final DynamicAnimation.ViewProperty ROTATION = DynamicAnimation.ROTATION;
    public static final DynamicAnimation.ViewProperty ROTATION_X = DynamicAnimation.ROTATION_X;
    public static final DynamicAnimation.ViewProperty ROTATION_Y = DynamicAnimation.ROTATION_Y;
    public static final DynamicAnimation.ViewProperty ALPHA = DynamicAnimation.ALPHA;
    public static final DynamicAnimation.ViewProperty X = DynamicAnimation.X;
    public static final DynamicAnimation.ViewProperty Y = DynamicAnimation.Y;
    public static final DynamicAnimation.ViewProperty Z = DynamicAnimation.Z;
    public static final DynamicAnimation.ViewProperty SCROLL_X = DynamicAnimation.SCROLL_X;
    public static final DynamicAnimation.ViewProperty SCROLL_Y = DynamicAnimation.SCROLL_Y;
    /** The view's top, which a bar that springs up and down moves. */
    public static final DynamicAnimation.ViewProperty DEFAULT = DynamicAnimation.Y;

    /**
     * Gives the animation a spring of the given stiffness and damping ratio that settles at
     * finalPosition (null: the spring's rest position stays unset until the animation starts).
     */
    public static SpringAnimation setup(SpringAnimation animation, float stiffness, float dampingRatio, Float finalPosition) {
        SpringForce spring = finalPosition != null ? new SpringForce(finalPosition) : new SpringForce();
        spring.setStiffness(stiffness);
        spring.setDampingRatio(dampingRatio);
        animation.setSpring(spring);
        return animation;
    }
}
