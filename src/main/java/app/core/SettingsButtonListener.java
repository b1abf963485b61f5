/*
 * Click callback for the at-a-glance sheet's settings row: it opens the settings screen and
 * ignores the checked flag.
 */
package app.core;

import android.view.View;

import dralalio.launcher.settings.SettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The at-a-glance sheet's settings row: opens the launcher settings. */
public final class SettingsButtonListener implements Function2<View, Boolean, Unit> {
    public final AnalyticsConsentDialog settings;

    public SettingsButtonListener(AnalyticsConsentDialog settings) {
        this.settings = settings;
    }

    @Override
    public Unit invoke(View view, Boolean checked) {
        // Launched from the dialog's context, with the tapped view passed along.
        SettingsActivity.Companion.launch(settings.context, view);
        return Unit.INSTANCE;
    }
}
