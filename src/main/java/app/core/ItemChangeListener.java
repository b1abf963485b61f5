/*
 * Receives one change notification split into lists of added, updated and removed launcher items.
 */
package app.core;

import java.util.List;

public interface ItemChangeListener {

    void onItemsChanged(List<? extends LauncherItem> added,
                        List<? extends LauncherItem> updated,
                        List<? extends LauncherItem> removed);
}
