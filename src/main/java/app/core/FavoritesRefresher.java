package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Brings the home page's favourites (the home model's favourites list) up to date with the
 * favourites list the options sheet changes (ListStore): the kept keys, in the order they were
 * added, resolved to the workspace's enabled items.
 */
public final class FavoritesRefresher {
    private final LauncherInitializer host;

    public FavoritesRefresher(LauncherInitializer host) {
        this.host = host;
    }

    public void refresh() {
        List<AddedItem> keys = new ArrayList<>();
        for (Object key : host.listStore.favoritesRegistry.listId) {
            keys.add((AddedItem) key);
        }
        host.model.favorites.setItems(host.workspace.resolveAll(keys, true));
    }
}
