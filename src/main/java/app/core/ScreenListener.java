package app.core;

import java.util.Collection;
import java.util.List;

/**
 * Hears what happens to the launcher's items and screen state: the item list replaced, a change
 * set applied, the launcher state changed, and relative-time items due for a refresh.
 */
public interface ScreenListener {
    void onItemsReplaced(List<? extends LauncherItem> oldItems, List<? extends LauncherItem> newItems,
                         List<? extends LauncherItem> changedItems);

    void applyDecoration(HomeList changeSet, List<? extends LauncherItem> oldItems,
                         List<? extends LauncherItem> newItems, Collection<? extends LauncherItem> addedItems,
                         Collection<? extends LauncherItem> removedItems, boolean animate);

    void onStateChanged();

    void refreshExpired();
}
