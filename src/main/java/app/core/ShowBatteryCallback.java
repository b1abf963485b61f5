/*
 * Two-argument callback that ignores its arguments, reads the stored show-battery flag (false when
 * unset) from the owner's preferences and shows a dialog through the owner's dialog manager with
 * an action built from the owner and that flag.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import dralalio.launcher.dialog.DialogManager;

public final class ShowBatteryCallback extends Lambda implements Function2 {

    public final AnalyticsConsentDialog owner;

    public ShowBatteryCallback(AnalyticsConsentDialog owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object view, Object checked) {
        AnalyticsConsentDialog owner = this.owner;
        boolean showBattery = owner.prefs.getBoolean("dralalio.launcher.key.SHOW_BATTERY", false);
        // Mask 7: the three option arguments take their default values.
        DialogManager.show(owner.dialogManager, false, false, 0, new ShowBatteryAction(owner, showBattery), 7);
        return Unit.INSTANCE;
    }
}
