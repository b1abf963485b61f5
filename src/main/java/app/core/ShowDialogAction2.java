package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.view.View;

public final class ShowDialogAction2 extends Lambda implements Function2 {
    public ShowDialogAction2(AnalyticsConsentDialog state) {
        super(2);
        this.state = state;
    }

    @Override
    public Object invoke(Object target, Object checked) {
        // target must be a View and checked a non-null Boolean, or the cast or unboxing throws.
        View view = (View) target;
        ((Boolean) checked).booleanValue();
        AnalyticsConsentDialog state = this.state;
        LauncherInitializer init = state.host;
        UsageAnalyticsManager manager = init.usageAnalytics;
        // Opens the privacy consent dialog, built with the launcher's usage analytics manager and
        // the settings dialog state it was opened from.
        init.dialogManager.enqueue(false, new PrivacyConsentBuilder(false, manager, state));
        return Unit.INSTANCE;
    }

    public final AnalyticsConsentDialog state;
}
