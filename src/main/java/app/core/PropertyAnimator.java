package app.core;

import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

/**
 * Springs one property of a view to a target. The spring (stiffness and damping), the start
 * velocity and a start delay in milliseconds are set before each start; ViewAnimUtils caches one
 * animator per view and property.
 */
public final class PropertyAnimator {
    public final View view;
    public final DynamicAnimation.ViewProperty property;
    /** Stiffness and damping of the next run; null uses the library's default spring. */
    public SpringForce spring;
    /** Milliseconds to wait before the spring starts. */
    public float startDelay;
    /** Start velocity of the next run, in the property's units per second. */
    public float velocity;
    private final SpringAnimation animation;

    public PropertyAnimator(View view, DynamicAnimation.ViewProperty property) {
        this.view = view;
        this.property = property;
        this.animation = new SpringAnimation(view, property);
    }

    /** Springs the property from its current value to target (after startDelay, if any). */
    public void start(float target) {
        Runnable run = () -> {
            SpringForce force = new SpringForce(target);
            if (spring != null) {
                force.setStiffness(spring.getStiffness());
                force.setDampingRatio(spring.getDampingRatio());
            }
            animation.setSpring(force);
            animation.setStartVelocity(velocity);
            animation.start();
        };
        if (startDelay > 0f) {
            view.postDelayed(run, (long) startDelay);
        } else {
            run.run();
        }
    }
}
