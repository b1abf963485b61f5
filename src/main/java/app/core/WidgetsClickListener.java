package app.core;

import android.view.View;

import dralalio.launcher.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The at-a-glance sheet's custom-widget row: with a widget on the home page a tap opens that
 * widget's options (replace, reconfigure, size); without one it opens the slot's widget chooser.
 */
public final class WidgetsClickListener implements Function2<View, Boolean, Unit> {
    public final LauncherItem widget;
    public final AnalyticsConsentDialog settings;
    public final boolean isHomeScreen;

    public WidgetsClickListener(LauncherItem widget, AnalyticsConsentDialog settings, boolean isHomeScreen) {
        this.widget = widget;
        this.settings = settings;
        this.isHomeScreen = isHomeScreen;
    }

    @Override
    public Unit invoke(View view, Boolean checked) {
        if (widget != null) {
            settings.dialogManager.showDetails(widget, false, true);
        } else {
            new WidgetRepository(settings.host).choose();
        }
        return Unit.INSTANCE;
    }
}
