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

    /** Same, with a start velocity for the first run. */
    public PropertyAnimator(View view, DynamicAnimation.ViewProperty property, float velocity) {
        this(view, property);
        this.velocity = velocity;
    }

    /** The spring of the next runs: its stiffness and damping ratio (0 never settles). */
    public void spring(float stiffness, float dampingRatio) {
        spring = new SpringForce().setStiffness(stiffness).setDampingRatio(dampingRatio);
    }

    /** The spring of the next runs with the library's default damping. */
    public void spring(float stiffness) {
        spring(stiffness, SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY);
    }

    /** The property's current value on the view. */
    public float getValue() {
        return property.getValue(view);
    }

    /** Puts the property at value at once, stopping a running spring. */
    public void setValue(float value) {
        animation.cancel();
        property.setValue(view, value);
    }

    /** Springs the property to target now; the spring running so far is redirected. */
    public void setTarget(float target) {
        this.target = target;
        start(target);
    }

    /** Stops the spring and puts the property at the last target. */
    public void reset() {
        animation.cancel();
        property.setValue(view, target);
    }

    public boolean isRunning() {
        return animation.isRunning();
    }

    /** Runs end once, when the running spring ends or is cancelled. */
    public void addEndListener(Runnable end) {
        animation.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd(DynamicAnimation a, boolean canceled, float value, float velocity) {
                a.removeEndListener(this);
                end.run();
            }
        });
    }

    private float target;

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
