package app.core;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The at-a-glance sheet's calendar row: a tap turns the home page's calendar events off when they
 * are on and on when they are off (the at-a-glance manager hears the key), then shows the sheet
 * again.
 */
public final class CalendarToggleListener implements Function2<View, Boolean, Unit> {
    public static final String KEY = "dralalio.launcher.key.CALENDAR_EVENTS_ENABLED";

    public final AnalyticsConsentDialog settings;

    public CalendarToggleListener(AnalyticsConsentDialog settings) {
        this.settings = settings;
    }

    @Override
    public Unit invoke(View view, Boolean checked) {
        boolean enabled = settings.prefs.getBoolean(KEY, false);
        settings.prefs.edit().putBoolean(KEY, !enabled).apply();
        settings.dialogManager.enqueue(false, (kotlin.jvm.functions.Function1) new HomeSettingsBuilder(true, settings));
        return Unit.INSTANCE;
    }
}
