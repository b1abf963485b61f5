/*
 * Callbacks for building an options menu and for reacting to a chosen menu item.
 */
package app.core;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface MenuHandler {

    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater);
    public boolean onMenuItemSelected(MenuItem item);

}
