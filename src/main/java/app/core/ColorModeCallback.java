/*
 * A one-argument lambda that, when invoked with a WeakReference, reads the launcher's current
 * background mode and shows a BackgroundModeAction dialog built from the theme, that mode and the
 * reference, then returns Unit.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import dralalio.launcher.dialog.DialogManager;

import java.lang.ref.WeakReference;

// Opens the background color mode dialog for the current mode
public final class ColorModeCallback extends Lambda implements Function1 {

    public final LookScreen screen;

    public ColorModeCallback(LookScreen lookScreen) {
        super(1);

        this.screen = lookScreen;
    }

    @Override
    public Object invoke(Object obj) {
        WeakReference weakReference = (WeakReference) obj;
        ThemeManager theme = this.screen.launcher.themeManager;
        int mode = theme.backgroundMode();
        // The mode is read here, when the callback runs, not when the callback is constructed.
        DialogManager.show(theme.dialogContext, false, new BackgroundModeAction(theme, mode, weakReference), 1);
        return Unit.INSTANCE;
    }
}
