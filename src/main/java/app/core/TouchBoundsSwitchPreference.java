package app.core;

/**
 * A home-list row with a detail part (a switch and its explanation). While the detail shows, the
 * row can be picked up and moved to another place in the list.
 */
public class TouchBoundsSwitchPreference extends ListItem {
    /** Whether the row shows its detail part. */
    public boolean showDetail;

    public TouchBoundsSwitchPreference(LauncherInitializer init, int viewType, long id) {
        super(init, viewType, id);
    }
}
