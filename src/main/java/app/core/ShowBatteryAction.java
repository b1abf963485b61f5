package app.core;

import dralalio.launcher.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The at-a-glance battery dialog: it turns the battery row of the home page on or off. Without
 * the pro features its buttons offer the upgrade instead.
 */
public final class ShowBatteryAction implements Function1<DialogConfigBuilder, Unit> {
    public final AnalyticsConsentDialog owner;
    public final boolean showBattery;

    public ShowBatteryAction(AnalyticsConsentDialog owner, boolean showBattery) {
        this.owner = owner;
        this.showBattery = showBattery;
    }

    @Override
    public Unit invoke(DialogConfigBuilder builder) {
        builder.setTitleRes(R.string.pref_show_battery);
        DialogConfigBuilder.configureToggle(builder, owner.host.flags, showBattery, false, null,
                (kotlin.jvm.functions.Function2<ItemState, Boolean, Unit>) (state, enable) -> {
                    owner.prefs.edit().putBoolean("dralalio.launcher.key.SHOW_BATTERY", enable).apply();
                    return Unit.INSTANCE;
                }, 12);
        return Unit.INSTANCE;
    }
}
