/*
 * Visibility transition that fades disappearing views. It captures each view's transition alpha as
 * the start value. onDisappear then builds an ObjectAnimator from that alpha down to 0 through
 * fadeAnimator. A FadeListener handles layer and alpha cleanup at the animator's end, and a
 * one-shot transition listener restores alpha once the whole transition ends.
 */
package app.core;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

public class FadeTransition extends VisibilityTransition {
    public FadeTransition(final int fadingMode) {
        // Only the low two bits may be set, so 1, 2 and 3 pass, while a value such as 4 or 5
        // throws.
        if ((fadingMode & ~3) != 0) {
            throw new IllegalArgumentException("Only MODE_IN and MODE_OUT flags are allowed");
        }
        this.mode = fadingMode;
    }

    @Override
    public void captureStartValues(final CapturedValues transitionValues) {
        captureValues(transitionValues);
        // onDisappear reads this value back as the fade's starting alpha.
        transitionValues.values.put("android:fade:transitionAlpha",
                ViewUtilsCompat.getTransitionAlpha(transitionValues.view));
    }

    @Override
    public Animator onDisappear(final ViewGroup sceneRoot, final View view, final CapturedValues startValues, final CapturedValues endValues) {
        ViewUtilsCompat.IMPL.saveNonTransitionAlpha(view);

        // Falls back to fully opaque when no start alpha was captured.
        float startAlpha = 1;
        {
            final var tmp = (Float) startValues.values.get("android:fade:transitionAlpha");
            if (tmp != null) {
                startAlpha = tmp;
            }
        }

        return fadeAnimator(view,  startAlpha, 0);
    }

    public final Animator fadeAnimator(final View view, float startAlpha, final float endAlpha) {
        // Equal endpoints give a null animator, and no listeners are created or registered in that
        // case.
        if (startAlpha == endAlpha) return null;

        // The start alpha is applied first because an ObjectAnimator given only an end value
        // animates from the property's current value.
        ViewUtilsCompat.IMPL.setTransitionAlpha(view, startAlpha);

        final var anim = ObjectAnimator.ofFloat(view, ViewUtilsCompat.TRANSITION_ALPHA, endAlpha);

        final var animListener = new FadeListener(view);
        anim.addListener(animListener);

        // Runs when the whole transition ends. It restores alpha to 1, clears the saved
        // non-transition alpha and removes itself, so it fires once per fadeAnimator call.
        final var fadeAnimatorListener = new NoOpListener() {
            @Override
            public void onTransitionEnd(final BaseTransition transition) {
                ViewUtilsCompat.IMPL.setTransitionAlpha(view, 1);
                ViewUtilsCompat.IMPL.clearNonTransitionAlpha(view);
                transition.removeListener(this);
            }
        };
        addListener(fadeAnimatorListener);

        return anim;
    }
}
