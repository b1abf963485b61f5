package app.core;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The consent sheet's "no thanks": usage analytics stay off (the manager hears the preference). */
public final class ConsentDeclineAction implements Function1<Context, Unit> {
    public final UsageAnalyticsManager manager;
    public final AnalyticsConsentDialog dialog;

    public ConsentDeclineAction(UsageAnalyticsManager manager, AnalyticsConsentDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(Context context) {
        manager.setAnalyticsEnabled(false);
        return Unit.INSTANCE;
    }
}
