/*
 * Two-column grid layout manager for the tablet home list, where items flagged as full width span
 * both columns. Vertical scrolls go first to a ScrollDelegate, which is handed this instance and
 * can call dispatchScrollVerticallyBy to perform the actual grid scroll. Predictive animations
 * follow the mutable animateChanges flag.
 */
package dralalio.launcher.ui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView.Recycler;
import androidx.recyclerview.widget.RecyclerView.State;

import app.core.ItemAdapter;
import app.core.ScrollDelegate;
import app.core.ScrollDelegate.ScrollAware;

public final class HomeTabletGridLayoutManager extends GridLayoutManager implements ScrollAware {

    public static final Companion Companion = new Companion();

    public final ScrollDelegate delegate;

    /** Whether item changes are animated predictively. */
    public boolean animateChanges = true;

    public HomeTabletGridLayoutManager(Context context, ScrollDelegate delegate, ItemAdapter adapter) {
        super(context, 2);
        this.delegate = delegate;
        this.setSpanSizeLookup(
                new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Reads the adapter's live item list at lookup time, so positions must
                        // match adapter.items. For example, items [full, half, half] lay out as
                        // one full-width row, then a row of two.
                        return adapter.items.get(position).isFullWidth() ? 2 : 1;
                    }
                });
    }

    @Override
    public int scrollVerticallyBy(int dy, Recycler recycler, State state) {
        return this.delegate.dispatchScrollVerticallyBy(dy, recycler, state, this);
    }

    @Override
    public int dispatchScrollVerticallyBy(int dy, Recycler recycler, State state) {
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return this.animateChanges;
    }

    @Override
    public void onScrollPositionChanged(int dy) {
        delegate.onScrollPositionChanged(dy);
    }

    public static final class Companion { }
}
