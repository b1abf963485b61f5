/*
 * Callback run when the slide-up remove animation of one view holder ends. It resets the view when
 * asked, reports the removal, and reports that all animations finished once the animator is no
 * longer running. It then drops the holder from the animator's addAnimations.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import androidx.recyclerview.widget.RecyclerView;

public final class ShortcutRemoveAction extends Lambda implements Function1 {
    public final SlideUpItemAnimator owner;
    public final RecyclerView.ViewHolder viewHolder;

    @Override
    public Object invoke(Object object) {
        // A null argument fails on unboxing; true calls resetView on the item view first.
        if ((Boolean) object) {
            owner.resetView(viewHolder.itemView);
        }
        owner.dispatchRemoveFinished(viewHolder);
        SlideUpItemAnimator animator = owner;
        if (!animator.isRunning()) {
            animator.dispatchAnimationsFinished();
        }
        owner.addAnimations.remove(viewHolder);
        return Unit.INSTANCE;
    }

    public ShortcutRemoveAction(SlideUpItemAnimator slideUpItemAnimator, RecyclerView.ViewHolder holder) {
        super(1);
        owner = slideUpItemAnimator;
        viewHolder = holder;
    }
}
