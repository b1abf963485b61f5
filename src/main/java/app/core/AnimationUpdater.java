package app.core;

import android.animation.ValueAnimator;

/**
 * Drives the fast-scroll bar from its two animators. Kind 0 (press): the handle's press offset
 * and the labels' push-aside width grow with the animation. Kind 1 (fade): the damping with which
 * the handle follows the finger, and eases back to its resting place once the drag ends.
 */
public final class AnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ScrollbarController controller;
    public final ValueAnimator animator;
    public final int kind;

    public AnimationUpdater(ScrollbarController controller, ValueAnimator animator, int kind) {
        this.controller = controller;
        this.animator = animator;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) this.animator.getAnimatedValue();
        ScrollbarController c = this.controller;
        if (this.kind == 0) {
            c.pressDuration = value;
            c.pressOffset = value * c.pressedOffset;
            c.handle.setAlpha(value);
            c.applyHandlePosition();
            c.scrollbarView.invalidate();
        } else {
            c.dampingFactor = value;
            c.updateHandlePosition(true);
        }
    }
}
