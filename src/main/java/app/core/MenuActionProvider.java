/*
 * Base for a menu action view. Subclasses supply createView, and the defaults report no submenu,
 * no default action, always visible and no override of item visibility.
 */
package app.core;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public abstract class MenuActionProvider {
    public MenuActionProvider(Context context) {
    }

    public abstract View createView();

    public ActionVisibilityListener visibilityListener;

    public void setVisibilityListener(ActionVisibilityListener listener) {
        this.visibilityListener = listener;
    }

    public boolean hasSubMenu() {
        return false;
    }

    public void onPrepareSubMenu(SubMenu subMenu) {
    }

    public boolean onPerformDefaultAction() {
        return false;
    }

    public boolean isVisible() {
        return true;
    }

    public boolean overridesItemVisibility() {
        return false;
    }

    /**
     * The menu item is not consulted; every action view comes from createView.
     */
    public View createActionView(MenuItem item) {
        return createView();
    }
}
