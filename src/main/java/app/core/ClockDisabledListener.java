package app.core;

import android.view.View;

import dralalio.launcher.dialog.DialogManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The at-a-glance sheet's clock row while the home widget takes the clock's place: a tap offers
 * to give the place back to the clock.
 */
public final class ClockDisabledListener implements Function2<View, Boolean, Unit> {
    public final OptionsBuilder options;

    public ClockDisabledListener(OptionsBuilder options) {
        this.options = options;
    }

    @Override
    public Unit invoke(View view, Boolean checked) {
        LauncherInitializer host = AppComponent.lookup(LauncherInitializer.class);
        DialogManager.show(host.dialogManager, false, false, 0, new ClockWidgetDialogConfigurer(true, host), 7);
        return Unit.INSTANCE;
    }
}
