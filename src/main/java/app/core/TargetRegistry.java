package app.core;

/**
 * Where an item's options sheet was opened from (a list, a pop-up, the floating button); it
 * stands for the item the sheet is about.
 */
public interface TargetRegistry {
    LauncherItem asItem();
}
