package app.core;

import android.content.SharedPreferences;

/**
 * Counts the launcher's starts (KEY_START_COUNT in the app's preferences) and logs each start as
 * the analytics event "app_start". AppInitializer calls track() once per start.
 */
public final class StartupTracker {
    public static final String KEY_START_COUNT = "dralalio.launcher.key.START_COUNT";

    private final SharedPreferences preferences;
    private final AnalyticsLogger analytics;

    public StartupTracker(SharedPreferences preferences, AnalyticsLogger analytics) {
        this.preferences = preferences;
        this.analytics = analytics;
    }

    public void track() {
        int count = preferences.getInt(KEY_START_COUNT, 0) + 1;
        preferences.edit().putInt(KEY_START_COUNT, count).apply();
        analytics.logEvent("app_start");
    }
}
