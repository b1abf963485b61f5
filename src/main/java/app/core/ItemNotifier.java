package app.core;

/** Hears that the rows of a list changed (item is the changed row, or null when several did). */
public interface ItemNotifier {
    void onItemsChanged(Object item);

    /** Tells listener, when there is one. */
    static void notifyItem(ItemNotifier listener, Object item) {
        if (listener != null) {
            listener.onItemsChanged(item);
        }
    }
}
