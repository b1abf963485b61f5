package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Handles the result of a dialog shown from {@link LauncherInitializer}.
 */
public final class DialogResultHandler extends Lambda implements Function2 {
    public final LauncherInitializer target;
    public DialogResultHandler(LauncherInitializer launcherInitializer) {
        super(2);
        this.target = launcherInitializer;
    }

    @Override
    public Object invoke(Object launcher1, Object dialogInstance) {
        ItemState itemState = (ItemState) launcher1;
        // Only a POSITIVE result stores the preference and then schedules a ScheduledAction for
        // the same initializer. Any other result does nothing.
        if ((dralalio.launcher.dialog.DialogInstance) dialogInstance
                == dralalio.launcher.dialog.DialogInstance.POSITIVE) {
            this.target.prefs.setValue(8L, true);

            Scheduler.Companion companion = Scheduler.Companion;
            LauncherInitializer launcherInitializer = this.target;
            companion.schedule(launcherInitializer, new ScheduledAction(launcherInitializer));
        }
        // Returns Unit in every case.
        return Unit.INSTANCE;
    }
}
