package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's event logger. The analytics service is not part of this build, so events are kept
 * in memory (newest last) while the user's analytics consent is on.
 */
public final class AnalyticsLogger {
    /** Consent switch written by the analytics settings. */
    public static final String KEY_ANALYTICS = "dralalio.launcher.key.ANALYTICS";
    private static final int MAX_EVENTS = 500;

    /** One logged event. */
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    public final Context context;
    private final SharedPreferences preferences;
    private final List<Event> events = new ArrayList<>();

    public AnalyticsLogger(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    /** Analytics are on unless the user turned them off. */
    public boolean isEnabled() {
        return preferences.getBoolean(KEY_ANALYTICS, true);
    }

    public boolean isAnalyticsEnabled() {
        return isEnabled();
    }

    public void logEvent(String name) {
        logEvent(name, null);
    }

    public void logEvent(String name, Bundle params) {
        if (!isEnabled()) return;
        synchronized (events) {
            if (events.size() >= MAX_EVENTS) events.remove(0);
            events.add(new Event(name, params));
        }
    }

    public void track(String name) {
        logEvent(name, null);
    }

    public void track(String name, Bundle params) {
        logEvent(name, params);
    }

    public void trackScreen(String screenName) {
        Bundle params = new Bundle();
        params.putString("screen_name", screenName);
        logEvent("screen_view", params);
    }

    /** The events logged so far, oldest first. */
    public List<Event> getEvents() {
        synchronized (events) {
            return Collections.unmodifiableList(new ArrayList<>(events));
        }
    }

    /** The events logged so far as text, oldest first, one a line: the name, then its parameters. */
    public String loadMessage() {
        StringBuilder text = new StringBuilder();
        for (Event event : getEvents()) {
            if (text.length() > 0) text.append('\n');
            text.append(event.name);
            if (event.params == null) continue;
            for (String key : event.params.keySet()) {
                text.append(' ').append(key).append('=').append(event.params.get(key));
            }
        }
        return text.toString();
    }

    // Decompiled default-argument forms: bit 2 of the mask means the params were left out.

    public static void logEvent$default(AnalyticsLogger logger, String name, Bundle params, int defaults) {
        logger.logEvent(name, (defaults & 2) != 0 ? null : params);
    }

    public static void logEvent(AnalyticsLogger logger, String name, Bundle params, int defaults) {
        logEvent$default(logger, name, params, defaults);
    }

    public static void track$default(AnalyticsLogger logger, String name, Bundle params, int defaults) {
        logEvent$default(logger, name, params, defaults);
    }

    public static void log(AnalyticsLogger logger, String name, Bundle params, int defaults) {
        logEvent$default(logger, name, params, defaults);
    }
}
