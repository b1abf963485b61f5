package app.core;

/**
 * What an options sheet tells the place that opened it: listener hears that the sheet's rows grew
 * (the "more" entry was expanded), and refresh runs once an option has done its work, so that the
 * opener can show the changed item and close the sheet.
 */
public final class ItemUpdater {
    public final ItemNotifier listener;
    private final Runnable onRefresh;

    public ItemUpdater(ItemNotifier listener, Runnable onRefresh) {
        this.listener = listener;
        this.onRefresh = onRefresh;
    }

    public void refresh() {
        onRefresh.run();
    }
}
