package app.core;

import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

/**
 * The holder of a row whose icon lifts on a spring while the row is picked up (dragged): spring
 * scales the icon, resting at its normal size.
 */
public class SpringHolder extends ReusableViewHolder {
    public final SpringAnimation spring;

    public SpringHolder(View view) {
        super(view);
        this.spring = new SpringAnimation(this.icon, DynamicAnimation.SCALE_X, 1f);
        this.spring.getSpring().setStiffness(SpringForce.STIFFNESS_MEDIUM)
                .setDampingRatio(SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY);
        // The icon keeps its proportions: its height follows the spring's width.
        this.spring.addUpdateListener((animation, value, velocity) -> this.icon.setScaleY(value));
    }
}
