/*
 * A RecyclerView item animator that fades added items in while sliding them up from slideDistance,
 * and springs moved items back to their laid-out place. animateAdd and animateMove only set the
 * starting offset and stage the holder in a pending list. runPendingAnimations drains those lists,
 * starts spring animations, and moves each holder to the matching running list. endAnimation and
 * endAnimations cancel or reset staged and running work. Removes and changes are left to
 * DefaultItemAnimator.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import dralalio.launcher.R;

import java.util.ArrayList;
import java.util.List;

public class SlideUpItemAnimator extends DefaultItemAnimator {

    /**
     * Starting Y translation given to added items; their springs bring it back to 0.
     */
    public final float slideDistance;
    /**
     * Holders staged by animateAdd and still waiting for runPendingAnimations.
     */
    public final List<RecyclerView.ViewHolder> pendingAdds;
    /**
     * Holders whose add springs were started and that no cancel with reset has removed yet.
     */
    public final List<RecyclerView.ViewHolder> addAnimations;
    public final List<RecyclerView.ViewHolder> pendingMoves;
    public final List<RecyclerView.ViewHolder> moveAnimations;

    public SlideUpItemAnimator(Context context, float slideDistance, int optFlag) {
        // Flag 2 set: no distance was passed, so the dimension resource is used instead.
        float distance;
        // Only bit 2 of optFlag is tested; other bits have no effect here.
        if ((optFlag & 2) != 0) {
            distance = ContextUtilsKt.getFloatDimension(context,
                    R.dimen.recycler_view_slide_up_animation_distance);
        } else {
            distance = slideDistance;
        }
        this.slideDistance = distance;
        pendingAdds = new ArrayList<>();
        addAnimations = new ArrayList<>();
        pendingMoves = new ArrayList<>();
        moveAnimations = new ArrayList<>();
    }

    /**
     * Cancels the translation springs held for the item view. Pass reset false while iterating
     * moveAnimations by index, so the list does not shrink under the loop.
     */
    public final void cancelMoveAnimation(RecyclerView.ViewHolder view, boolean reset) {

        SpringAnimation animator;

        animator = AnimatorUtils.getOrCreateAnimator(view.itemView, DynamicAnimation.TRANSLATION_X, 0.0f, 0.0f, null, 14);
        animator.cancel();

        animator = AnimatorUtils.getOrCreateAnimator(view.itemView, DynamicAnimation.TRANSLATION_Y, 0.0f, 0.0f, null, 14);
        animator.cancel();

        if (reset) {
            moveAnimations.remove(view);
        }
    }

    @Override
    public void endAnimations() {
        // Staged holders never started, so they are snapped to their end state and reported
        // finished.
        pendingAdds.forEach(v -> {
            resetView(v.itemView);
            dispatchAnimationFinished(v);
        });

        int remaining;
        List addAnims = addAnimations;
        remaining = addAnims.size() - 1;
        // Walks from the last index down to 0, cancelling with reset false; the lists are cleared
        // as a whole afterwards.
        if (remaining >= 0) {
            do {
                int index = remaining--;
                cancelAddAnimation(addAnimations.get(index), false);
            } while(remaining >= 0);
        }

        pendingMoves.forEach(v -> {
            resetView(v.itemView);
            dispatchAnimationFinished(v);
        });

        List animList = moveAnimations;
        remaining = animList.size() - 1;
        if (remaining >= 0) {
            do {
                int index = remaining--;
                cancelMoveAnimation(moveAnimations.get(index), false);
            } while(remaining >= 0);
        }

        pendingAdds.clear();
        addAnimations.clear();
        pendingMoves.clear();
        moveAnimations.clear();

        // Lets DefaultItemAnimator end its own remove and change animations.
        super.endAnimations();
    }

    @Override
    public void runPendingAnimations() {
        // Runs DefaultItemAnimator's own staged work first.
        super.runPendingAnimations();
        if (!pendingAdds.isEmpty()) {
            // Each pass removes the last entry, so the pending list ends empty. With three staged
            // holders, indexes 2, 1 and 0 are taken in turn.
            int remaining = pendingAdds.size() - 1;
            if (remaining >= 0) {
                do {
                    int index = remaining--;
                    RecyclerView.ViewHolder viewHolder = pendingAdds.remove(index);
                    SpringAnimation alphaAnim = AnimatorUtils.getOrCreateAnimator(viewHolder.itemView, DynamicAnimation.ALPHA, 0.0F, 0.0F, null, 14);
                    SpringAnimation xAnim = AnimatorUtils.getOrCreateAnimator(viewHolder.itemView, DynamicAnimation.TRANSLATION_X, 0.0F, 0.0F, null, 14);
                    SpringAnimation yAnim = AnimatorUtils.getOrCreateAnimator(viewHolder.itemView, DynamicAnimation.TRANSLATION_Y, 0.0F, 0.0F, null, 14);
                    AnimationPresets presets = AnimationPresets.DEFAULT;
                    ShortcutRemoveAction endListener = new ShortcutRemoveAction(this, viewHolder);
                    // Groups the three springs with an end listener built from this animator and
                    // the holder.
                    new AnimationPresets.AnimatorGroup(endListener, new SpringAnimation[]{alphaAnim, xAnim, yAnim});
                    // Alpha goes from the 0 set in animateAdd up to 1, and translationY goes from
                    // slideDistance to 0.
                    alphaAnim.animateToFinalPosition(1.0F);
                    xAnim.animateToFinalPosition(0.0F);
                    yAnim.animateToFinalPosition(0.0F);
                    // Recorded so endAnimation and endAnimations can cancel it, and so isRunning
                    // stays true meanwhile.
                    addAnimations.add(viewHolder);
                } while(remaining >= 0);
            }
        }

        if (!pendingMoves.isEmpty()) {
            int remaining = pendingMoves.size() - 1;
            if (remaining >= 0) {
                do {
                    int index = remaining--;
                    RecyclerView.ViewHolder viewHolder = pendingMoves.remove(index);
                    SpringAnimation xAnim = AnimatorUtils.getOrCreateAnimator(viewHolder.itemView, DynamicAnimation.TRANSLATION_X, 0.0F, 0.0F, null, 14);
                    SpringAnimation yAnim = AnimatorUtils.getOrCreateAnimator(viewHolder.itemView, DynamicAnimation.TRANSLATION_Y, 0.0F, 0.0F, null, 14);
                    AnimationPresets presets = AnimationPresets.DEFAULT;
                    AddEndListener adapter = new AddEndListener(this, viewHolder);

                    // Moves animate only the two translations; alpha is left alone.
                    new AnimationPresets.AnimatorGroup(adapter, new SpringAnimation[]{xAnim, yAnim});
                    xAnim.animateToFinalPosition(0.0F);
                    yAnim.animateToFinalPosition(0.0F);
                    moveAnimations.add(viewHolder);
                } while(remaining >= 0);
            }
        }

    }

    public final void resetView(View view) {
        view.setAlpha(1.0f);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        if (holder == null) {
            return false;
        }
        View view = holder.itemView;
        // Adding the current translation makes an item caught mid-animation start from where it is
        // drawn.
        int tx = fromX + (int)view.getTranslationX();
        int ty = fromY + (int)holder.itemView.getTranslationY();
        // The translations are read before this call, because for a staged holder it resets them
        // to 0.
        endAnimation(holder);
        // Example: fromY 100, translationY 0, toY 160 gives deltaY 60. The view is offset by -60,
        // so it is still drawn at 100, then springs to 0.
        int deltaX = toX - tx;
        int deltaY = toY - ty;
        if (deltaX == 0 && deltaY == 0) {
            // With no motion, the holder is reported finished at once, and false tells
            // RecyclerView nothing is scheduled.
            dispatchAnimationFinished(holder);
            return false;
        }
        if (deltaX != 0) {
            view.setTranslationX(-deltaX);
        }
        if (deltaY != 0) {
            view.setTranslationY(-deltaY);
        }
        pendingMoves.add(holder);
        // True asks RecyclerView to call runPendingAnimations.
        return true;
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        // Each list is checked on its own. Staged entries are snapped to the end state and
        // reported finished; running ones are cancelled and dropped.
        if (pendingAdds.contains(holder)) {
            resetView(holder.itemView);
            dispatchAnimationFinished(holder);
            pendingAdds.remove(holder);
        }

        if (addAnimations.contains(holder)) {
            cancelAddAnimation(holder, true);
        }

        if (pendingMoves.contains(holder)) {
            resetView(holder.itemView);
            dispatchAnimationFinished(holder);
            pendingMoves.remove(holder);
        }

        if (moveAnimations.contains(holder)) {
            cancelMoveAnimation(holder, true);
        }

        // Called last so DefaultItemAnimator also ends whatever it holds for this holder.
        super.endAnimation(holder);
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        // The item starts invisible and shifted down by slideDistance until runPendingAnimations
        // springs it into place.
        holder.itemView.setAlpha(0.0F);
        holder.itemView.setTranslationY(slideDistance);
        pendingAdds.add(holder);
        return true;
    }

    /**
     * Cancels the alpha and both translation springs but leaves the view's current values as they
     * are.
     */
    public final void cancelAddAnimation(RecyclerView.ViewHolder holder, boolean reset) {
        AnimatorUtils.getOrCreateAnimator(holder.itemView, DynamicAnimation.ALPHA, 0.0f, 0.0f, null, 14).cancel();
        AnimatorUtils.getOrCreateAnimator(holder.itemView, DynamicAnimation.TRANSLATION_X, 0.0f, 0.0f, null, 14).cancel();
        AnimatorUtils.getOrCreateAnimator(holder.itemView, DynamicAnimation.TRANSLATION_Y, 0.0f, 0.0f, null, 14).cancel();
        if (reset) {
            addAnimations.remove(holder);
        }
    }

    @Override
    public boolean isRunning() {
        // True while any of the four lists holds a holder, or DefaultItemAnimator still has work.
        return !pendingAdds.isEmpty() || !addAnimations.isEmpty() || !pendingMoves.isEmpty() || !moveAnimations.isEmpty() || super.isRunning();
    }
}
