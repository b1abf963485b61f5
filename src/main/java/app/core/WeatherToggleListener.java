package app.core;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The at-a-glance sheet's weather row: a tap opens the weather dialog, whose buttons turn the
 * weather on or off (or offer the upgrade without the pro features).
 */
public final class WeatherToggleListener implements Function2<View, Boolean, Unit> {
    public final AnalyticsConsentDialog settings;

    public WeatherToggleListener(AnalyticsConsentDialog settings) {
        this.settings = settings;
    }

    @Override
    public Unit invoke(View view, Boolean checked) {
        settings.host.hostScope.showWeatherInfoDialog();
        return Unit.INSTANCE;
    }
}
