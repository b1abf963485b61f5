package app.core;

import java.util.List;

/**
 * Hears the workspace model's changes: the items added, updated and removed by one loadItems
 * block arrive together in one call, on the main thread.
 */
public interface ModelListener {
    void onChanged(List<LauncherItem> added, List<LauncherItem> updated, List<LauncherItem> removed);
}
