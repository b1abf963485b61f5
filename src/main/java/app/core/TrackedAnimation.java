/*
 * Pairs a value animator with the state array it was tracked for, storing both as given.
 */
package app.core;

import android.animation.ValueAnimator;

public class TrackedAnimation {

    public final int[] states;
    public final ValueAnimator animator;

    public TrackedAnimation(int[] states, ValueAnimator animator) {
        this.states = states;
        this.animator = animator;
    }
}
