package app.core;

import dralalio.launcher.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The features page's app-integrations entry: a dialog naming the apps the launcher works with,
 * whose button opens the Sesame integration's own setup dialog.
 */
public final class AppIntegrationsDialogBuilder implements Function1<DialogConfigBuilder, Unit> {
    public final AnalyticsConsentDialog dialog;

    public AppIntegrationsDialogBuilder(AnalyticsConsentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(DialogConfigBuilder builder) {
        builder.setTitleRes(R.string.pref_app_integrations);
        builder.setMessageRes(R.string.pref_app_integrations_summary);
        builder.setPositiveButton(R.string.pref_sesame_integration, (state, view) -> {
            AppComponent.lookup(SesameIntegration.class).showSetupDialog(true, null);
            return Unit.INSTANCE;
        });
        builder.setNegativeButton(R.string.button_cancel);
        return Unit.INSTANCE;
    }
}
