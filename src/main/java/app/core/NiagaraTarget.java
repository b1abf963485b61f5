package app.core;

/**
 * An options sheet opened from the floating launcher button: the sheet is about the item the
 * button starts, and it also offers the button's own settings (tap and swipe-up action, icon).
 */
public final class NiagaraTarget implements TargetRegistry {
    public final LauncherItem item;

    public NiagaraTarget(LauncherItem item) {
        this.item = item;
    }

    @Override
    public LauncherItem asItem() {
        return item;
    }
}
