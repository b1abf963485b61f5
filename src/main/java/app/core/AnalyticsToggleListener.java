package app.core;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The analytics sheet's error-and-usage-reports row: a tap turns the reports off when they are on
 * and on when they are off, then shows the sheet again with the new state.
 */
public final class AnalyticsToggleListener implements Function2<View, Boolean, Unit> {
    public final AnalyticsConsentDialog owner;

    public AnalyticsToggleListener(AnalyticsConsentDialog owner) {
        this.owner = owner;
    }

    @Override
    public Unit invoke(View view, Boolean checked) {
        boolean enabled = owner.host.analyticsLogger.isAnalyticsEnabled();
        owner.prefs.edit().putBoolean(AnalyticsLogger.KEY_ANALYTICS, !enabled).apply();
        owner.dialogManager.enqueue(false, (kotlin.jvm.functions.Function1) new AnalyticsSettingsBuilder(owner));
        return Unit.INSTANCE;
    }
}
