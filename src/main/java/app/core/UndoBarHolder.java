package app.core;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;

import androidx.dynamicanimation.animation.SpringForce;

import dralalio.launcher.R;

/**
 * Positions are y coordinates of the bar's center. The view's top is position - height/2.
 */
public abstract class UndoBarHolder implements ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener {
    public final UndoBar owner;
    public final View container;
    public final View line;
    public final View moveButton;
    public final View undoButton;
    public final View undoTouchTarget;

    public final SpringForce showSpring;
    public final SpringForce hideSpring;
    public final PropertyAnimator springAnimator;

    public int position;
    public boolean undoVisible;
    public boolean moved;

    /**
     * Creates a new {@code UndoBarHolder} for the given undo bar, and initializes
     * other things.
     *
     * @param bar The undo bar being wrapped.
     * @param view The undo bar view.
     */
    public UndoBarHolder(final UndoBar bar, final View view) {
        owner = bar;
        container = view;
        line = view.findViewById(R.id.line);
        moveButton = view.findViewById(R.id.move_button);
        undoButton = view.findViewById(R.id.undo_button);
        undoTouchTarget = view.findViewById(R.id.undo_button_touch_target);

        // The show spring is critically damped (ratio 1) and stiffer, so it has no overshoot. The
        // hide spring (0.85) is softer and bounces slightly.
        showSpring = new SpringForce(0f);
        showSpring.setDampingRatio(1f);
        showSpring.setStiffness(500f);

        hideSpring = new SpringForce(0f);
        hideSpring.setDampingRatio(0.85f);
        hideSpring.setStiffness(200f);

        springAnimator = new PropertyAnimator(view, SpringConfig.DEFAULT);
        springAnimator.startDelay = 0f;

        undoTouchTarget.setOnClickListener(this);
        // The bar itself receives touches anywhere on the view.
        view.setOnTouchListener(bar);
    }

    /**
     * Returns the position for when the undo message is shown.
     */
    public abstract int getShownPosition();

    /**
     * Returns the resting position of the undo bar.
     */
    public abstract int getRestPosition();

    /**
     * Clamps the given position between the upper and lower limit for where the undo
     * bar can move.
     */
    public abstract int clampToBounds(int position);

    /**
     * Moves the undo bar to the given (clamped) position using an animation.
     */
    public int moveTo(final int yPos, final float velocity) {
        position = clampToBounds(yPos);
        // Must follow the position update: mask 1 recomputes visibility from the new position,
        // showing undo whenever the bar is away from its shown position.
        animateUndoButtonDefault(this, false, 1, null);

        // The center is truncated to int. For example, y 100 and height 49 give 124.5, which
        // becomes 124.
        final boolean at = position ==  (int) (container.getY() + (container.getHeight() / 2f));
        // Skips the animation only when already at the target with no velocity, so a fling still
        // animates.
        if (!at || velocity != 0f) {
            animateTo(position, velocity);
        }

        return position;
    }

    /**
     * Animates the bar so that its center ends up at the given position.
     */
    public final void animateTo(final int position, final float velocityY) {
        // For example, position 300 and height 80 give a top of 260.
        final float y = position - (container.getHeight() / 2f);

        // The negated comparison also rejects NaN.
        if (!(y >= 0f))
            throw new IllegalArgumentException(
                    "Animating to negative position "
                            + y + " = " + position + "-(" + container.getHeight() + ") / 2f)");

        // Zero velocity uses showSpring; any fling uses hideSpring.
        springAnimator.spring = (velocityY == 0f) ? showSpring : hideSpring;
        springAnimator.velocity = velocityY;
        springAnimator.start(y);
    }

    /**
     * Hides the undo bar and removes its view afterwards.
     */
    public void hideUndo() {
        final ViewPropertyAnimator lineAnimator = line.animate();
        {
            lineAnimator.scaleX(0f);
            lineAnimator.setDuration(200L);
            lineAnimator.setInterpolator(AnimationPresets.DECELERATE);
        }

        // Null when the button is already hidden.
        final ViewPropertyAnimator undoButtonAnimator = animateUndoButton(false);
        if (undoButtonAnimator != null)
            undoButtonAnimator.setDuration(100L);

        final ViewPropertyAnimator moveButtonAnimator = animateMoveButton(false);
        if (moveButtonAnimator != null) {
            moveButtonAnimator.setDuration(100L);
            // The move button shrinks from 140 to 240 ms. The line takes 200 ms and the undo
            // button 100 ms, so all finish before removal at 250 ms.
            moveButtonAnimator.setStartDelay(140L);
            moveButtonAnimator.setInterpolator(AnimationPresets.DECELERATE);
        }

        final View view = owner.host.getContainer();
        // Posted on the host container so removal runs on its UI thread after the animations.
        view.postDelayed(new RemoveViewRunnable(owner), 250L);
    }

    /**
     * Starts an animation that scales the move button.
     */
    public final ViewPropertyAnimator animateMoveButton(final boolean shouldShow) {
        // Returns null without animating when the state is unchanged, so callers must null-check
        // before adjusting the animator.
        if (moved == shouldShow)
            return null;

        moved = shouldShow;

        final PresetInterpolator interpolator = (shouldShow ? AnimationPresets.OVERSHOOT : AnimationPresets.DECELERATE);
        final float scale = (shouldShow ? 1f : 0f);

        final ViewPropertyAnimator animator = moveButton.animate();
        {
            animator.scaleX(scale);
            animator.scaleY(scale);
            // animate() reuses the view's animator settings, so the delays set in hideUndo or
            // onGlobalLayout must be cleared here.
            animator.setStartDelay(0L);
            animator.setDuration(200L);
            animator.setInterpolator(interpolator);
        }

        return animator;
    }

    /**
     * Starts an animation that scales the undo button and toggles its touch target.
     */
    public final ViewPropertyAnimator animateUndoButton(final boolean shouldShow) {
        if (undoVisible == shouldShow)
            return null;

        undoVisible = shouldShow;

        final PresetInterpolator interpolator = (shouldShow ? AnimationPresets.OVERSHOOT : AnimationPresets.DECELERATE);
        final float scale = (shouldShow ? 1f : 0f);

        // The touch target goes away immediately, so clicks stop before the shrink animation ends.
        undoTouchTarget.setVisibility(shouldShow ? View.VISIBLE : View.GONE);

        final ViewPropertyAnimator animator = undoButton.animate();
        {
            animator.scaleX(scale);
            animator.scaleY(scale);
            animator.setStartDelay(0L);
            animator.setDuration(200L);
            animator.setInterpolator(interpolator);
            // Hiding turns to -360 and showing returns to 0, so every change spins one full turn.
            animator.rotation(shouldShow ? 0f : -360f);
        }

        return animator;
    }

    /**
     * Handles a click of the undo button and then transitions back to the shown state.
     *
     * @param clicked The view that was clicked.
     */
    @Override
    public void onClick(final View clicked) {
        // Does nothing when the bar's center already sits at the shown position.
        if ((int) (container.getY() + (container.getHeight() / 2f)) != getShownPosition()) {
            moveTo(getShownPosition(), 0f);
        }
    }

    /**
     * Places the bar at its rest position and animates its parts in.
     */
    @Override
    public void onGlobalLayout() {
        // Every layout pass resets the bar to its rest position.
        position = getRestPosition();

        // Placed directly without animation.
        container.setY(position - (container.getHeight() / 2f));

        // Sets the point the line's scaleX animations grow from and shrink toward.
        line.setPivotX(line.getX() + (line.getWidth() * 2f / 3));

        final ViewPropertyAnimator lineAnimator = line.animate();
        {
            lineAnimator.scaleX(1f);
            lineAnimator.setDuration(400L);
            lineAnimator.setInterpolator(AnimationPresets.OVERSHOOT);
        }

        animateMoveButton(true);

        // The undo button starts 100 ms after the line and move button.
        final ViewPropertyAnimator animator = animateUndoButtonDefault(this, false, 1, null);
        if (animator != null)
            animator.setStartDelay(100L);
    }

    /**
     * Default-argument form of {@link #animateUndoButton(boolean)}: when bit 0 of {@code mask}
     * is set, the undo button is shown whenever the bar is away from its shown position.
     */
    public static ViewPropertyAnimator animateUndoButtonDefault(UndoBarHolder that, boolean shouldShow, int mask, Object unused) {
        // When bit 0 is set, the shouldShow argument is ignored. Other bits have no effect.
        if ((mask & 1) != 0) {
            shouldShow = that.position != that.getShownPosition();
        }
        return that.animateUndoButton(shouldShow);
    }
}
