package app.core;

/**
 * A header row of the home list (a section title). It is not an entry: the number keys that
 * focus the n-th entry skip it.
 */
public class HeaderItem extends ListItem {
    public HeaderItem(LauncherInitializer init, int viewType, long id) {
        super(init, viewType, id);
    }
}
