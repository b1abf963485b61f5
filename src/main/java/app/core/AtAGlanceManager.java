/*
 * Gathers weather, battery and calendar sources into one immutable snapshot for the home screen's
 * glance area, and tells registered listeners each time that snapshot is replaced. The constructor
 * reads the open-directly preference, subscribes to feature-flag and preference changes, and runs
 * updateSources once. Preference keys and the feature flag both lead to updateSources, which
 * builds or dismantles each source and calls notifyListeners when one was added or removed.
 * Listeners get no argument and read the public info field. openCalendar either starts the
 * calendar's day view or shows the launcher's own agenda, depending on openDirectly.
 */
package app.core;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;

import kotlin.jvm.internal.Intrinsics;


import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import dralalio.launcher.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AtAGlanceManager implements HomePromotion.Listener, SharedPreferences.OnSharedPreferenceChangeListener, AlertCallback {
    public final LauncherInitializer host;

    /**
     * A null weather, battery or calendar field means that source is off. updateSources compares
     * this nullness with the wanted state to decide whether to create or dismantle the source.
     */
    public WeatherWidget weather;
    public BatteryStatusReceiver battery;
    public CalendarAlertManager calendar;

    /**
     * The last published snapshot. notifyListeners replaces it as a whole rather than changing it.
     * It starts with all four parts null.
     */
    public AtAGlanceInfo info;
    /**
     * Mirrors CALENDAR_OPEN_DIRECTLY. It is read here once and then refreshed by
     * onSharedPreferenceChanged.
     */
    public boolean openDirectly;

    public final List<AtAGlanceListener> listeners;

    public AtAGlanceManager(final LauncherInitializer host) {
        this.host = host;
        this.info = new AtAGlanceInfo(
                null,
                null,
                null,
                null
        );
        this.openDirectly = host.preferences.getBoolean("dralalio.launcher.key.CALENDAR_OPEN_DIRECTLY", false);
        // The list and info are assigned before observe and updateSources, because updateSources
        // can reach notifyListeners, which reads both.
        this.listeners = new ArrayList<>();

        // Registers this manager with the feature flags so that accept reruns updateSources when
        // they change.
        HomePromotion.observe(host.featureFlags, this, false, 2);
        updateSources();
        // Registered after the first updateSources, so the initial build happens exactly once,
        // here.
        host.preferences.registerOnSharedPreferenceChangeListener(this);
    }

    // Creates or tears down each source when its preference or the feature gate changes,
    // then publishes a fresh snapshot if anything changed.
    public final void updateSources() {
        // With widgets disabled, every source is forced off whatever its own preference says. For
        // example, WEATHER_ENABLED true with widgetsEnabled false gives weatherNextState false, so
        // an existing widget is torn down.
        final boolean areFeaturesEnabled = host.featureFlags.getFlags().widgetsEnabled;
        boolean update = false;

        UsageAnalyticsManager usageAnalyticsManager = host.usageAnalytics;
        SharedPreferences sharedPreferences = usageAnalyticsManager.prefs;
        // Usage stats are reloaded on every call while the preference is on and access is granted.
        // This never sets update, so it republishes nothing.
        if (sharedPreferences.getBoolean("dralalio.launcher.key.USAGE_STATS_WIDGET_ENABLED", false) && usageAnalyticsManager.usageScore.hasUsageStatsAccess()) {
            usageAnalyticsManager.usageStats.load();
        }

        final boolean weatherNextState = host.preferences.getBoolean("dralalio.launcher.key.WEATHER_ENABLED", false) && areFeaturesEnabled;
        // Acts only on a mismatch. For example, preference true with weather null creates the
        // widget and sets update; preference true with weather present does nothing.
        if (weatherNextState != (weather != null)) {
            update = true;
            if (weatherNextState) {
                weather = new WeatherWidget(this);
            } else {
                if (weather != null) {
                    // Cancels the job, stops the widget, then detaches it from tick and preference
                    // callbacks, so the dropped widget receives no further events.
                    Job task2 = weather.job;
                    if (task2 != null) {
                        task2.cancel(null);
                    }
                    WeatherWidget weatherWidget = weather;
                    weatherWidget.stop();
                    weatherWidget.registry.tickListeners.remove(weatherWidget);
                    weatherWidget.preferences.unregisterOnSharedPreferenceChangeListener(weatherWidget);
                }
                weather = null;
            }
        }

        final boolean batteryNextState = host.preferences.getBoolean("dralalio.launcher.key.SHOW_BATTERY", false) && areFeaturesEnabled;
        if (batteryNextState != (battery != null)) {
            update = true;

            if (batteryNextState) {
                battery = new BatteryStatusReceiver(this);
            } else {
                if (battery != null) {
                    BatteryStatusReceiver batteryMonitor = battery;
                    // Cancels the battery coroutines and removes the lifecycle stop hook. It
                    // unregisters the receiver only while the registered flag is set, since
                    // unregistering a receiver that is not registered throws; the flag is then
                    // cleared.
                    CoroutineScopeKt.cancel(batteryMonitor.scope, null);
                    batteryMonitor.lifecycleCallbacks.stopListeners.remove(batteryMonitor);
                    if (batteryMonitor.registered) {
                        batteryMonitor.context.unregisterReceiver(batteryMonitor);
                        batteryMonitor.registered = false;
                    }
                }
                battery = null;
            }
        }

        final boolean calendarNextState = host.preferences.getBoolean("dralalio.launcher.key.CALENDAR_EVENTS_ENABLED", false) && areFeaturesEnabled;
        if (calendarNextState != (calendar != null)) {
            update = true;

            if (calendarNextState) {
                calendar = new CalendarAlertManager(this, host);
            } else if (calendar != null) {
                CalendarAlertManager calendarAlertManager = calendar;
                LauncherInitializer appsFilter = calendarAlertManager.appContainer;
                // Undoes the calendar's hooks one by one: the preference listener, the permission
                // listener list, the clock's tick listeners, the GRANT_CALENDAR_PERMISSION entry
                // on the event bus and, if registered, the broadcast receiver.
                appsFilter.preferences.unregisterOnSharedPreferenceChangeListener(calendarAlertManager);
                List<LocationListener> observers = AppComponentWeather.getPermissionChecker(appsFilter).getListeners();
                observers.remove(calendarAlertManager);
                List<DateTimeTicker.TickListener> observers2 = AppComponentGlance.getDateTimeTicker(calendarAlertManager.appContainer).tickListeners;
                observers2.remove(calendarAlertManager);
                appsFilter.eventBus.remove(SuggestionType.GRANT_CALENDAR_PERMISSION);
                if (calendarAlertManager.observerRegistered) {
                    appsFilter.context.unregisterReceiver(calendarAlertManager);
                    calendarAlertManager.observerRegistered = false;
                }
                calendar = null;
            }
        }

        // Only adding or removing a source publishes here; a change inside a running source is not
        // republished by this method.
        if (update) {
            notifyListeners();
        }
    }

    /**
     * Builds a fresh snapshot from each source's current value; an off source contributes null and
     * usageStats is always null. It then calls every listener in order.
     */
    public final void notifyListeners() {
        WeatherWidget weatherWidget = weather;
        ForecastEntry forecast = weatherWidget == null ? null : weatherWidget.forecast;

        BatteryStatusReceiver batteryMonitor = battery;
        BatteryStatusReceiver.BatteryStatus status = batteryMonitor == null ? null : batteryMonitor.getStatus();

        CalendarAlertManager calendarAlertManager = calendar;
        EventSummary nextAlert = calendarAlertManager == null ? null : calendarAlertManager.nextAlert;

        info = new AtAGlanceInfo(forecast, status, nextAlert, null);
        // Walks the ArrayList with an iterator, so a listener must not add or remove listeners
        // from inside onUpdate, or the walk fails with ConcurrentModificationException.
        Iterator<AtAGlanceListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onUpdate();
        }
    }

    @Override
    public void accept(BooleanFlags flags) {
        updateSources();
    }

    public final void openCalendar() {
        if (openDirectly) {
            // Builds an intent for the day containing the current time.
            final Intent intent = AppComponentGlance.getCalendarSettings(this.host).dayIntent(System.currentTimeMillis());
            final Context context = this.host.context;
            IntentFlags.apply(intent, false, 1);
            intent.setSourceBounds(null);
            final AnimationPresets instance = AnimationPresets.INSTANCE;
            Bundle bundle = instance.makeOptions(null);
            // Uses the default options when makeOptions yields none.
            if (bundle == null) {
                bundle = instance.defaultOptions(context);
            }
            try {
                context.startActivity(intent, bundle);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showToast(context, R.string.error_app_not_available, context, 0);
            } catch (Exception ex) {
                ErrorToaster.showErrorToast(context, R.string.error_unknown, context, 0, ex, null);
            }
        } else {
            openAgenda();
        }
    }

    /**
     * Reads the calendar events again after delayMillis: at once when forced, else as the clock's
     * tick does (a reload once due); nothing while calendar events are off.
     */
    public final void scheduleSync(long delayMillis, boolean force) {
        // The calendar field is read when the posted task runs, not when it is scheduled, so
        // turning events off during the delay makes the task do nothing.
        host.handler.postDelayed(() -> {
            CalendarAlertManager events = calendar;
            if (events == null) return;
            if (force) {
                events.reload();
            } else {
                events.onTick(System.currentTimeMillis());
            }
        }, delayMillis);
    }

    /** Shows the launcher's agenda: the coming days' events, with the weather while it is on. */
    public final void openAgenda() {
        AppComponentGlance.getCalendarSettings(this.host).openAgenda(this.host, this.weather);
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A null key is ignored, as are keys not listed below.
        if (key != null) {
            switch (key) {
                case "dralalio.launcher.key.WEATHER_ENABLED":
                case "dralalio.launcher.key.SHOW_BATTERY":
                case "dralalio.launcher.key.CALENDAR_EVENTS_ENABLED":
                // Any of these four keys rebuilds the sources. The usage-stats key also leads to
                // its reload inside updateSources.
                case "dralalio.launcher.key.USAGE_STATS_WIDGET_ENABLED":
                    updateSources();
                    return;
                case "dralalio.launcher.key.CALENDAR_OPEN_DIRECTLY":
                    openDirectly = this.host.preferences.getBoolean("dralalio.launcher.key.CALENDAR_OPEN_DIRECTLY", false);
                    return;
            }
        }
    }

    public interface AtAGlanceListener {
        void onUpdate();
    }

    /**
     * A value object whose equals and hashCode cover all four parts, so two snapshots built from
     * the same values compare equal.
     */
    public static final class AtAGlanceInfo {
        public final ForecastEntry weather;
        public final BatteryStatusReceiver.BatteryStatus battery;
        public final EventSummary calendarEvent;
        public final NonHashable usageStats;

        public AtAGlanceInfo(ForecastEntry weatherForecast2, BatteryStatusReceiver.BatteryStatus batteryStatus, EventSummary calendarEvent, NonHashable nonHashable) {
            this.weather = weatherForecast2;
            this.battery = batteryStatus;
            this.calendarEvent = calendarEvent;
            this.usageStats = nonHashable;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AtAGlanceInfo)) {
                return false;
            }
            AtAGlanceInfo m = (AtAGlanceInfo) other;
            if (!Intrinsics.areEqual(this.weather, m.weather) || !Intrinsics.areEqual(this.battery, m.battery) || !Intrinsics.areEqual(this.calendarEvent, m.calendarEvent) || !Intrinsics.areEqual(this.usageStats, m.usageStats)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            ForecastEntry weatherForecast2 = this.weather;
            // Combines the parts as ((w·31 + b)·31 + c)·31 + u, with a null part counting as 0.
            // For example, an all-null snapshot hashes to 0.
            int hasMehashCode = (weatherForecast2 == null ? 0 : weatherForecast2.hashCode()) * 31;
            BatteryStatusReceiver.BatteryStatus batteryStatus = this.battery;
            int hasMehashCode2 = (hasMehashCode + (batteryStatus == null ? 0 : batteryStatus.hashCode())) * 31;
            EventSummary calendarEvent = this.calendarEvent;
            int hasMehashCode3 = (hasMehashCode2 + (calendarEvent == null ? 0 : calendarEvent.hashCode())) * 31;
            NonHashable nonHashable = this.usageStats;
            if (nonHashable != null) {
                result = nonHashable.hashCode();
            }
            return hasMehashCode3 + result;
        }

        @Override
        public String toString() {
            // Produces text such as AtAGlanceInfo(weather=null, battery=null, calendarEvent=null,
            // usageStats=null).
            StringBuilder sb = new StringBuilder("AtAGlanceInfo(weather=");
            sb.append(this.weather);
            sb.append(", battery=");
            sb.append(this.battery);
            sb.append(", calendarEvent=");
            sb.append(this.calendarEvent);
            sb.append(", usageStats=");
            sb.append(this.usageStats);
            sb.append(')');
            return sb.toString();
        }
    }

}
