/*
 * Paging source over the launcher model's favorites list. getItems hands out that list as it is,
 * and requestHolder finds an item's position in it and wraps the item in a SuggestionViewHolder.
 */
package app.core;

import java.util.List;

public final class ItemSource extends PagingSource {
    public final HomeList source;

    public ItemSource(LauncherInitializer launcherInitializer, PagingCallback pagingCallback) {
        super(launcherInitializer, pagingCallback);
        // Keeps the HomeList object itself, so each later read of its items sees whatever list it
        // holds at that moment.
        this.source = launcherInitializer.model.favorites;
    }

    @Override
    public final SuggestionViewHolder requestHolder(LauncherItem item) {
        List<? extends LauncherItem> itemListReadOnly = this.source.items;
        // indexOf matches with equals and returns the first hit, or -1 when the item is absent,
        // and then null is returned; e.g. the third favorite gives position 2.
        int itemPos = itemListReadOnly.indexOf(item);
        Logger.instance.debug("requestHsi: %s index: %s", item, itemPos);

        SuggestionViewHolder suggestionViewHolder = null;
        if (itemPos >= 0) {
            suggestionViewHolder = new SuggestionViewHolder(this.host, 0, 10, itemPos, itemListReadOnly.get(itemPos), null, 32);
        }
        return suggestionViewHolder;
    }

    @Override
    public final List<LauncherItem> getItems() {
        return (List<LauncherItem>) this.source.items;
    }


}
