package app.core;

/**
 * The options sheet's "pin and add to the favourites" for a shortcut (posted to the main thread):
 * an app shortcut is pinned through LauncherApps, the item goes into the favourites list and the
 * home page's favourites are rebuilt.
 */
public final class PinToFavoritesTask implements Runnable {
    public final AppOptionsSheet sheet;

    public PinToFavoritesTask(AppOptionsSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void run() {
        LauncherItem target = sheet.target;
        if (target instanceof ActiveStateItem) {
            PinToAppListTask.pin((ActiveStateItem) target, true);
        }
        sheet.host.listStore.favoritesRegistry.add(target);
        sheet.host.refresher.refresh();
    }
}
