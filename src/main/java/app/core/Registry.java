package app.core;

import dralalio.launcher.dialog.DialogManager;
import dralalio.launcher.ui.TouchRegions;

/**
 * Keeps the gesture-exclusion regions in step with the dialog queue: while a sheet is shown the
 * DIALOG kind is active, so no regions are published; when it is gone they are published again
 * (ObserverAdapter kind 0).
 */
public final class Registry {
    public final TouchRegions touchRegions;

    public Registry(TouchRegions touchRegions, DialogManager dialogManager) {
        this.touchRegions = touchRegions;
        dialogManager.observe(new ObserverAdapter(this));
    }
}
