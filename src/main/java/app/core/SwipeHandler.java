package app.core;

/**
 * Swipe-to-dismiss side of the home list adapter.
 */
public interface SwipeHandler {
    void onItemRemoved(ReusableViewHolder holder);
}
