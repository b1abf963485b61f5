package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import dralalio.launcher.R;

/**
 * Builds the launcher's promotion dialog, queued on the dialog manager while no screen shows:
 * its buttons are the home promotion's (upgrade, all features).
 */
public final class DialogCallback extends Lambda<Unit> implements Function1<DialogConfigBuilder, Unit> {
    public final LauncherInitializer launcher;

    public DialogCallback(LauncherInitializer launcher) {
        super(1);
        this.launcher = launcher;
    }

    @Override
    public Unit invoke(DialogConfigBuilder builder) {
        builder.setTitle(R.string.purchase_pro_upcoming_title);
        DialogConfigBuilder.configureDefault(builder, launcher.flags, false, false, 6);
        return Unit.INSTANCE;
    }
}
