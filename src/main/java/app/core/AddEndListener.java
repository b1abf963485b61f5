package app.core;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Ends a row's move spring: reports the move finished and, once nothing runs, all finished. */
public final class AddEndListener extends Lambda implements Function1 {
    public final SlideUpItemAnimator owner;
    public final RecyclerView.ViewHolder viewHolder;

    public AddEndListener(SlideUpItemAnimator owner, RecyclerView.ViewHolder viewHolder) {
        super(1);
        this.owner = owner;
        this.viewHolder = viewHolder;
    }

    @Override
    public Object invoke(Object canceled) {
        // A cancelled spring leaves the row where it stopped, so it is put back at rest.
        if ((Boolean) canceled) {
            owner.resetView(viewHolder.itemView);
        }
        owner.moveAnimations.remove(viewHolder);
        owner.dispatchMoveFinished(viewHolder);
        if (!owner.isRunning()) {
            owner.dispatchAnimationsFinished();
        }
        return Unit.INSTANCE;
    }
}
