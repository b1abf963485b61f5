package app.core;

import java.util.List;

/**
 * A source of the home page's rows: the launcher items it contributes (getItems) and the row it
 * makes for one of them (requestHolder; null when the item is not one of its own). The callback
 * is the page its rows go to.
 */
public abstract class PagingSource {
    public final LauncherInitializer host;
    public final PagingCallback callback;

    protected PagingSource(LauncherInitializer host, PagingCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    public abstract List<LauncherItem> getItems();

    public abstract SuggestionViewHolder requestHolder(LauncherItem item);

    /** The row for item, or null when this source does not show it. */
    public SuggestionViewHolder createHolder(LauncherItem item) {
        return requestHolder(item);
    }

    /** Items were added or changed in the model; a source that keeps its own list updates it here. */
    public void onItemsAdded(List<? extends LauncherItem> items) {
    }
}
