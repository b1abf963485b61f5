package app.core;

import androidx.recyclerview.widget.RecyclerView;

import dralalio.launcher.scrollbar.ScrollbarView;

/**
 * The home list's layout managers scroll through this: whatever part of a drag the list cannot
 * scroll (it is at its start or end) becomes rubber-band overscroll of the container, and tells
 * the gesture handler that a pull past the edge began.
 */
public final class ScrollDelegate {
    /** A layout manager whose vertical scrolling goes through the delegate. */
    public interface ScrollAware {
        int dispatchScrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state);

        void onScrollPositionChanged(int dy);
    }

    public final ScrollbarView view;
    /** Receives pulls past the edge; set by the home list controller. */
    public HomeGestureHandler touchListener;

    public ScrollDelegate(ScrollbarView view) {
        this.view = view;
    }

    public int dispatchScrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state, ScrollAware layoutManager) {
        int consumed = layoutManager.dispatchScrollVerticallyBy(dy, recycler, state);
        int rest = dy - consumed;
        HomeGestureHandler listener = touchListener;
        // Only a finger drag overscrolls; flings that hit the edge stop there.
        if (rest != 0 && listener != null && listener.isTracking()) {
            listener.beginGesture(rest < 0);
            view.setOverscroll(rest);
            view.invalidate();
        }
        layoutManager.onScrollPositionChanged(consumed);
        return consumed;
    }

    /** The list moved by dy; a list that scrolls again lets go of its overscroll. */
    public void onScrollPositionChanged(int dy) {
        if (dy != 0 && view.getOverscroll() != 0f) {
            view.springBack(0f);
        }
    }
}
