package app.core;

/**
 * An options sheet opened for an entry of a pop-up: item is the item the pop-up belongs to, target
 * the entry the sheet is about.
 */
public final class ParentPopUp implements TargetRegistry {
    public final LauncherItem item;
    public final LauncherItem target;

    public ParentPopUp(LauncherItem item, LauncherItem target) {
        this.item = item;
        this.target = target;
    }

    @Override
    public LauncherItem asItem() {
        return target;
    }
}
