/*
 * Fills the passed OptionsBuilder as the home-widget options sheet: non-dismissible and titled,
 * then rows for calendar, weather, custom widget, clock, media player, battery and moving the
 * widget. Each row reads current state from the settings source's preferences, its active flag and
 * its host, and gets its own listener holding that source. The isHomeScreen flag chooses between a
 * leading hint subheader and a trailing settings entry, and is passed to the widget and move
 * listeners.
 */
package app.core;

import android.content.Context;

import dralalio.launcher.R;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class HomeSettingsBuilder extends Lambda<Unit> implements Function1<OptionsBuilder, Unit> {
    public final boolean isHomeScreen;
    public final AnalyticsConsentDialog settingsSource;

    public HomeSettingsBuilder(boolean isHomeScreen, AnalyticsConsentDialog settingsSource) {
        super(1);
        this.isHomeScreen = isHomeScreen;
        this.settingsSource = settingsSource;
    }

    // The int before the trailing null in the add* calls is the default-arguments mask.
    @Override
    public Unit invoke(OptionsBuilder options) {
        options.dismissible = false;
        options.setTitle(R.string.pref_category_home_widget);
        // The hint subheader appears only on the home screen; elsewhere the sheet instead ends
        // with a settings entry.
        if (isHomeScreen) {
            OptionsBuilder.addSubheaderWithDefaults(options, R.string.pref_category_home_widget_hint, false, 2, null);
        }
        Context context = options.context;
        // The calendar summary joins two strings through the comma-concatenation resource.
        OptionsBuilder.addItem(options, "dralalio.launcher.key.CALENDAR_EVENTS_ENABLED",
                R.string.pref_home_widget_calendar, null, 0,
                context.getString(R.string.concatenation_comma,
                        context.getString(R.string.pref_calendar_home_events),
                        options.context.getString(R.string.pref_show_date)),
                options.icon(R.drawable.ic_calendar_24dp),
                new CalendarToggleListener(this.settingsSource), false, false, 396, null);
        // Weather reads as enabled only when its preference is true and the source is active; if
        // either is false the summary is the disabled string.
        OptionsBuilder.addItem(options, "KEY_WEATHER",
                R.string.pref_weather, null,
                this.settingsSource.prefs.getBoolean("dralalio.launcher.key.WEATHER_ENABLED", false)
                        && this.settingsSource.active ? R.string.state_enabled : R.string.state_disabled,
                null,
                options.icon(R.drawable.ic_sun_24dp),
                new WeatherToggleListener(this.settingsSource), false, false, 404, null);
        // The current widget slot item chooses the title (edit if present, add if not) and the
        // summary (its title or none), and is handed to the listener so the click knows which case
        // applies.
        LauncherItem customWidget = this.settingsSource.host.model.widgetSlot.getItem();
        OptionsBuilder.addItem(options, "KEY_WIDGETS",
                customWidget != null ? R.string.pref_custom_widget_edit : R.string.pref_custom_widget_add, null, 0,
                customWidget == null ? null : customWidget.title,
                options.icon(R.drawable.ic_widget_24dp),
                new WidgetsClickListener(customWidget, this.settingsSource, isHomeScreen), false, false, 396, null);
        // While the clock is swapped with the widget, the clock appears as a plain item with an
        // explanatory summary instead of a switch, so it cannot be toggled here.
        if (!this.settingsSource.prefs.getBoolean("dralalio.launcher.key.SWAP_CLOCK_WITH_WIDGET", false)) {
            boolean showClock = this.settingsSource.prefs.getBoolean("dralalio.launcher.key.SHOW_CLOCK", true);
            OptionsBuilder.addSwitch(options, "dralalio.launcher.key.SHOW_CLOCK",
                    R.string.pref_show_clock, null, 0, null, null,
                    new ClockToggleListener(this.settingsSource), showClock, 60, null);
        } else {
            OptionsBuilder.addItem(options, "dralalio.launcher.key.SHOW_CLOCK",
                    R.string.pref_show_clock, null,
                    R.string.pref_show_clock_summary_disabled_by_widget, null, null,
                    new ClockDisabledListener(options), false, false, 436, null);
        }
        // The media player switch shows on only when its preference (default true) is set and the
        // notification listener is running and enabled; the availability flag also goes to the
        // listener.
        boolean mediaPlayerAvailable = this.settingsSource.host.notificationDots.isListenerRunningAndEnabled();
        boolean mediaPlayerEnabled = this.settingsSource.prefs.getBoolean("dralalio.launcher.key.SHOW_MEDIA_PLAYER", true)
                && mediaPlayerAvailable;
        OptionsBuilder.addSwitch(options, "dralalio.launcher.key.SHOW_MEDIA_PLAYER",
                R.string.pref_media_player, null,
                R.string.pref_media_player_summary, null, null,
                new MediaPlayerListener(mediaPlayerAvailable, this.settingsSource, options), mediaPlayerEnabled, 52, null);
        // Battery follows the same rule as weather, and the combined value both picks the summary
        // and is passed as the item's checked argument.
        boolean batteryEnabled = this.settingsSource.prefs.getBoolean("dralalio.launcher.key.SHOW_BATTERY", false)
                && this.settingsSource.active;
        OptionsBuilder.addItem(options, "dralalio.launcher.key.SHOW_BATTERY",
                R.string.pref_show_battery, null,
                batteryEnabled ? R.string.state_enabled : R.string.state_disabled, null, null,
                new ShowBatteryCallback(this.settingsSource), batteryEnabled, false, 308, null);
        OptionsBuilder.addItem(options, "KEY_MOVE_HOME_WIDGET",
                R.string.pref_move_home_widget, null, 0, null, null,
                new MoveWidgetListener(this.settingsSource, isHomeScreen), false, false, 444, null);
        if (!isHomeScreen) {
            OptionsBuilder.addItem(options, "KEY_SETTINGS_BUTTON",
                    R.string.pref_title, null, 0, null,
                    options.icon(R.drawable.settings_gear),
                    new SettingsButtonListener(this.settingsSource), false, false, 412, null);
        }
        return Unit.INSTANCE;
    }
}
