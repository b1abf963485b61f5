package app.core;

import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import dralalio.launcher.R;

/**
 * One spring animation per view and property, kept on the view, so a later call for the same
 * property finds the running spring (to retarget or stop it) instead of starting a second one.
 */
public final class AnimatorUtils {
    private AnimatorUtils() {
    }

    /**
     * The spring of view's property, made on first use. Its resting target is the property's
     * rest value (alpha 1, translations and the rest 0), so starting it springs the view back.
     * Mask bits (Kotlin default arguments): 2 = default stiffness, 4 = default damping ratio,
     * 8 = no end listener.
     */
    public static SpringAnimation getOrCreateAnimator(View view, DynamicAnimation.ViewProperty property,
                                                      float stiffness, float dampingRatio,
                                                      DynamicAnimation.OnAnimationEndListener endListener,
                                                      int mask) {
        if ((mask & 2) != 0) {
            stiffness = SpringForce.STIFFNESS_MEDIUM;
        }
        if ((mask & 4) != 0) {
            dampingRatio = SpringForce.DAMPING_RATIO_NO_BOUNCY;
        }
        if ((mask & 8) != 0) {
            endListener = null;
        }
        int key = tagKey(property);
        Object tag = view.getTag(key);
        SpringAnimation animation;
        if (tag instanceof SpringAnimation) {
            animation = (SpringAnimation) tag;
        } else {
            float rest = property == DynamicAnimation.ALPHA
                    || property == DynamicAnimation.SCALE_X || property == DynamicAnimation.SCALE_Y ? 1f : 0f;
            animation = new SpringAnimation(view, property, rest);
            view.setTag(key, animation);
        }
        animation.getSpring().setStiffness(stiffness).setDampingRatio(dampingRatio);
        if (endListener != null) {
            animation.addEndListener(endListener);
        }
        return animation;
    }

    private static int tagKey(DynamicAnimation.ViewProperty property) {
        if (property == DynamicAnimation.ALPHA) {
            return R.id.spring_alpha;
        } else if (property == DynamicAnimation.TRANSLATION_X) {
            return R.id.spring_translation_x;
        } else if (property == DynamicAnimation.TRANSLATION_Y) {
            return R.id.spring_translation_y;
        } else if (property == DynamicAnimation.SCALE_X) {
            return R.id.spring_scale_x;
        } else if (property == DynamicAnimation.SCALE_Y) {
            return R.id.spring_scale_y;
        }
        return R.id.spring_other;
    }
}
