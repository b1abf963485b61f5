package app.core;

/**
 * The search page: opened over the home screen (HOME press with home search on, a fling up from
 * the top, startSearch), it shows the home screen's rows under the search bar while the keyboard
 * is up. Its parent is the home screen, which Back and HOME return to.
 */
public final class BackNavigationHost extends BaseFabHost {
    public BackNavigationHost(LauncherInitializer host, BaseFabHost home) {
        super(host, ItemKey.SEARCH, new int[0], false, home);
        this.items = home.items;
    }
}
