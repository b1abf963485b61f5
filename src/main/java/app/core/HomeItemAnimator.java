/*
 * Item animator for the home list that builds on a slide-up animator and shortens add animations
 * to 120 ms. It skips change animations for holders still pending a slide or fade, and it decides
 * when a changed holder's view can be reused.
 */
package app.core;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

// Recycler view animations
public final class HomeItemAnimator extends SlideUpItemAnimator {
    public static final Companion Companion = new Companion();

    /** Whether rows slide in and out; with sliding off, every holder's view may be reused. */
    public boolean slideEnabled = true;

    public HomeItemAnimator(Context context) {
        super(context, 0.0f, 2);
        this.setAddDuration(120L);
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
        // When the change is on the same pending holder, the move is reported finished at once,
        // and false tells RecyclerView that no animation was scheduled.
        if (newHolder == viewHolder && ((viewHolder instanceof PendingSlideHolder) || (viewHolder instanceof PendingFadeHolder))) {
            dispatchMoveFinished(viewHolder);
            return false;
        } else {
            return super.animateChange(viewHolder, newHolder, fromX, fromY, toX, toY);
        }
    }

    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Every holder passed here must be a ReusableViewHolder, or the cast throws.
        return ((ReusableViewHolder) viewHolder).isPendingRemoval() || !this.slideEnabled || viewHolder.isRecyclable();
    }

    public static final class Companion {
    }
}
