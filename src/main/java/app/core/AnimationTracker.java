/*
 * Keeps value animators paired with the state arrays they were tracked for. It also holds a
 * running-animator reference, which one shared listener clears when that animator ends.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.ArrayList;

public final class AnimationTracker {
    public final ArrayList<TrackedAnimation> activeAnimations = new ArrayList<>();

    public TrackedAnimation current = null;

    public ValueAnimator runningAnimator = null;

    public final Animator.AnimatorListener animationListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            // Only the animator currently stored is cleared, so an unrelated animator ending
            // leaves the reference untouched.
            if (runningAnimator == animation) {
                runningAnimator = null;
            }
        }
    };

    public void track(int[] state, ValueAnimator animator) {
        TrackedAnimation anim = new TrackedAnimation(state, animator);
        // The same listener instance is attached to every tracked animator.
        animator.addListener(animationListener);
        activeAnimations.add(anim);
    }

}
