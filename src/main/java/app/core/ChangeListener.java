package app.core;

import app.core.WorkspaceModel.ItemChangeSet;

/**
 * Listener notified when an item changes.
 */
public interface ChangeListener extends BaseListener {

    void onChanged(ItemChangeSet set, LauncherItem newItem, LauncherItem modifiedItem);
}
