package app.core;

import dralalio.launcher.model.HomeSignal;

import java.util.ArrayList;
import java.util.List;

/**
 * Brings the home page up to date with the lists the options sheet changes (ListStore): the
 * favourites (the kept keys, in the order they were added, resolved to the workspace's enabled
 * items) and the app list, which leaves out the hidden apps.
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
        // The home activity collecting the home model's signals refreshes its rows.
        host.homeRestarter.getCommands().tryEmit(HomeSignal.READY);
        // The app list leaves out the hidden apps, so it is built again too.
        ScreenController screens = host.launcherController;
        SearchPanelController appList = screens == null ? null : screens.getItemAdapter();
        if (appList != null) {
            appList.reload();
        }
    }
}
