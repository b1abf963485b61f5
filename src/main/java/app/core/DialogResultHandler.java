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
        // Only a POSITIVE result stores the flag and then launches the purchase screen for
        // the same initializer. Any other result does nothing.
        if ((dralalio.launcher.dialog.DialogInstance) dialogInstance
                == dralalio.launcher.dialog.DialogInstance.POSITIVE) {
            this.target.flags.setFlag(8L, true);

            DialogLauncher.Companion companion = DialogLauncher.Companion;
            LauncherInitializer launcherInitializer = this.target;
            companion.launch(launcherInitializer, new DialogLauncher(launcherInitializer));
        }
        // Returns Unit in every case.
        return Unit.INSTANCE;
    }
}
