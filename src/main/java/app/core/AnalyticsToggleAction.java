/*
 * Two-argument Kotlin function object, holding a UsageAnalyticsManager, that takes a view and a
 * boolean and writes the boolean into the manager's preference store under the advanced usage
 * analytics key, then returns Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.view.View;

// Stores the state of the advanced usage analytics toggle.
public final class AnalyticsToggleAction extends Lambda implements Function2 {
    public final UsageAnalyticsManager owner;

    public AnalyticsToggleAction(UsageAnalyticsManager owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        View view = (View) p1;
        boolean enabled = (Boolean) p2;
        PreferenceStore.putBoolean(
            this.owner.prefs,
            "dralalio.launcher.key.ADVANCED_USAGE_ANALYTICS_ENABLED",
            enabled
        );
        return Unit.INSTANCE;
    }
}
