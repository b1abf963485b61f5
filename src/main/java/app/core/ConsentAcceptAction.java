package app.core;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The consent sheet's "count me in": usage analytics go on (the manager hears the preference). */
public final class ConsentAcceptAction implements Function1<Context, Unit> {
    public final UsageAnalyticsManager manager;
    public final AnalyticsConsentDialog dialog;

    public ConsentAcceptAction(UsageAnalyticsManager manager, AnalyticsConsentDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(Context context) {
        manager.setAnalyticsEnabled(true);
        return Unit.INSTANCE;
    }
}
