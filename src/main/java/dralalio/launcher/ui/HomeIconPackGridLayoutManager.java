/*
 * Grid layout manager for icon-pack items whose column count is fixed once, at construction, from
 * the RecyclerView's width. Vertical scrolls go through a shared ScrollDelegate. The delegate
 * receives this instance and can call back dispatchScrollVerticallyBy to run the real grid scroll.
 */
package dralalio.launcher.ui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Recycler;
import androidx.recyclerview.widget.RecyclerView.State;

import app.core.ContextUtilsKt;
import app.core.ScrollDelegate;
import app.core.ScrollDelegate.ScrollAware;

import dralalio.launcher.R;

public final class HomeIconPackGridLayoutManager extends GridLayoutManager implements ScrollAware {

    public static final Companion Companion = new Companion();

    public final ScrollDelegate delegate;

    public HomeIconPackGridLayoutManager(Context context, ScrollDelegate delegate, RecyclerView recyclerView) {
        // Span count is the width divided by the column-width dimension, truncated, with a floor
        // of 2. For example, 1080 px over 300 px gives 3, and an unmeasured width of 0 gives 2.
        super(context, Math.max(2,
                (int) (
                        recyclerView.getWidth() / ContextUtilsKt.getFloatDimension(context, R.dimen.icon_pack_grid_column_width)
                )));
        this.delegate = delegate;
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
    public void onScrollPositionChanged(int dy) {
        delegate.onScrollPositionChanged(dy);
    }

    public static final class Companion { }
}
