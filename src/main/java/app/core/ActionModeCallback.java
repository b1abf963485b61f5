/*
 * Callback for the lifecycle of an ActionModeBase: creating and preparing its menu, handling item
 * clicks, and being destroyed.
 */
package app.core;

import android.view.Menu;
import android.view.MenuItem;

public interface ActionModeCallback {
    boolean onActionItemClicked(ActionModeBase mode, MenuItem item);

    boolean onCreateActionMode(ActionModeBase mode, Menu menu);

    void onDestroyActionMode(ActionModeBase mode);

    boolean onPrepareActionMode(ActionModeBase mode, Menu menu);
}
