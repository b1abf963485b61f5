package app.core;

/** The launcher's shared selection state as a group row's expand button reaches it (Repository). */
public interface WallpaperManager {
    /** Shows the group of header's item, whose row was last shown at lastShownTime (ms). */
    void show(LauncherItem header, ExpandableItem group, long lastShownTime);
}
