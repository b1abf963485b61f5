package app.core;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The at-a-glance sheet's clock switch: stores whether the home page shows its clock. */
public final class ClockToggleListener implements Function2<View, Boolean, Unit> {
    public final AnalyticsConsentDialog settings;

    public ClockToggleListener(AnalyticsConsentDialog settings) {
        this.settings = settings;
    }

    @Override
    public Unit invoke(View view, Boolean checked) {
        settings.prefs.edit().putBoolean("dralalio.launcher.key.SHOW_CLOCK", checked).apply();
        return Unit.INSTANCE;
    }
}
