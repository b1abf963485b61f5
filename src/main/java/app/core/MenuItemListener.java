/*
 * Callback contract passing the MenuBuilder and affected MenuItem for long clicks and clicks.
 */
package app.core;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuItemListener {
    void onMenuItemLongClick(MenuBuilder menuBuilder, MenuItem menuItem);

    void onMenuItemClick(MenuBuilder menuBuilder, MenuItem menuItem);
}
