package app.core;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The analytics sheet's digital-wellbeing row: a tap turns the advanced usage analytics off when
 * they are on and on when they are off, then shows the sheet again with the new state.
 */
public final class AdvancedUsageToggleListener implements Function2<View, Boolean, Unit> {
    public final AnalyticsConsentDialog owner;

    public AdvancedUsageToggleListener(AnalyticsConsentDialog owner) {
        this.owner = owner;
    }

    @Override
    public Unit invoke(View view, Boolean checked) {
        UsageAnalyticsManager manager = owner.host.usageAnalytics;
        manager.setAnalyticsEnabled(!manager.isAnalyticsEnabled());
        owner.dialogManager.enqueue(false, (kotlin.jvm.functions.Function1) new AnalyticsSettingsBuilder(owner));
        return Unit.INSTANCE;
    }
}
