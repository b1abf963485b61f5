/*
 * Runnable that stores a bottom bar, its menu view, an offset and an animate flag, then on run
 * asks the bar for a horizontal translation and applies it to the menu view.
 */
package app.core;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Applies the horizontal translation computed by the bottom app bar
 * to its action menu view.
 */
public class BottomBarTranslator implements Runnable {
    public final BottomAppBar bottomBar;
    public final ActionMenuView menuView;
    public final int offset;
    public final boolean animate;

    public BottomBarTranslator(BottomAppBar bottomAppBar, ActionMenuView menuView,
                               int offset, boolean animate) {
        this.bottomBar = bottomAppBar;
        this.menuView = menuView;
        this.offset = offset;
        this.animate = animate;
    }

    @Override
    public void run() {
        // The bar's Fr21IXijik receives the same menu view, offset and flag captured at
        // construction, so repeated runs produce the same call.
        menuView.setTranslationX(
                bottomBar.Fr21IXijik(menuView, offset, animate)
        );
    }
}
