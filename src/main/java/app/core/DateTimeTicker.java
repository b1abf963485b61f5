/*
 * Keeps a calendar set to the current time and formats it as time and date text, refreshed by
 * system time broadcasts and by changes to the 12/24-hour setting, all handled on the main looper.
 * The constructor sets up the time zone, patterns, receiver and settings observer, and adds itself
 * to the component's stop listeners. onHidden unregisters the receiver and clears resumed; onStart
 * re-registers and resumes. tick does nothing until resumed is true, so listeners get no ticks
 * before the first onStart; once resumed, each tick pushes the time in milliseconds to every tick
 * listener and refreshes currentTime.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.DateFormat;

import dralalio.launcher.model.HomeActivityLifecycleCallbacks;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public final class DateTimeTicker implements UsageListener {
    public static final Companion Companion = new Companion();
    public Calendar calendar;
    public CharSequence currentTime;
    public String datePattern;
    public final Handler handler;
    public Integer hourOfDay;
    public boolean registered;
    public boolean resumed;
    public String timePattern;
    public int timeZoneOffset;
    public final Context context;
    public String longTimePattern;
    public final ArrayList<TickListener> tickListeners;
    public ContentObserver settingsObserver;

    /**
     * Any of the three registered broadcasts leads to a tick; only a zone change rebuilds the
     * calendar first, and a missing time-zone extra falls back to the default zone.
     */
    public final BroadcastReceiver timeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context p1, Intent intent) {
            if (Intrinsics.areEqual("android.intent.action.TIMEZONE_CHANGED", intent.getAction())) {
                String stringExtra = intent.getStringExtra("time-zone");
                setTimeZone(stringExtra);
            }
            tick();
        }
    };

    public interface TickListener {
        void onTick(long time);
    }

    public static final class Companion {
    }

    public DateTimeTicker(AppComponent component) {
        this.context = component.context;
        this.tickListeners = new ArrayList<>();
        this.handler = new Handler(Looper.getMainLooper());
        // Uses the main-looper handler, so pattern updates and ticks run on the same thread as the
        // broadcast receiver.
        this.settingsObserver = new ContentObserver(this.handler) {
            @Override
            public void onChange(boolean selfChange) {
                updatePatterns();
                tick();
            }

            @Override
            public void onChange(boolean selfChange, Uri uri) {
                updatePatterns();
                tick();
            }
        };
        // The calendar must exist before getCurrentTime runs below, and register repeats this call
        // once the receiver is on.
        setTimeZone(null);
        updatePatterns();
        register();
        this.currentTime = getCurrentTime();
        HomeActivityLifecycleCallbacks lifecycleCallbacks = component.homeRestarter.lifecycleCallbacks;
        if (!lifecycleCallbacks.stopListeners.contains(this)) {
            lifecycleCallbacks.stopListeners.add(this);
        }
        // Follow changes of the 12/24-hour system setting
        if (this.registered) {
            this.context.getContentResolver().registerContentObserver(Settings.System.getUriFor("time_12_24"), true, this.settingsObserver);
        }
    }

    public final CharSequence formatCalendar(Calendar calendar2) {
        String str = this.timePattern;
        return DateFormat.format(str == null ? null : str, calendar2);
    }

    public final CharSequence formatLongTime(long time) {
        String str = this.longTimePattern;
        return DateFormat.format(str == null ? null : str, time);
    }

    @Override
    public void onHidden() {
        if (this.registered) {
            this.context.unregisterReceiver(this.timeChangeReceiver);
            this.registered = false;
        }
        // Clearing resumed turns every later tick into a no-op until onStart.
        if (this.resumed) {
            this.resumed = false;
        }
    }

    @Override
    public void onStart() {
        register();
        if (!this.resumed) {
            this.resumed = true;
            // An immediate tick brings the calendar and listeners up to date without waiting for
            // the next minute broadcast.
            tick();
        }
    }

    public final void register() {
        // The flag keeps repeated onStart calls from registering the receiver twice; callbacks run
        // on the main-looper handler.
        if (!this.registered) {
            this.registered = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.TIME_TICK");
            intentFilter.addAction("android.intent.action.TIME_SET");
            intentFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
            this.context.registerReceiver(this.timeChangeReceiver, intentFilter, null, this.handler);
            // Re-reads the default zone so a zone change that arrived while the receiver was off
            // is picked up.
            setTimeZone(null);
        }
    }

    public final void setTimeZone(String id) {
        TimeZone timeZone;
        if (id != null) {
            // An id unknown to TimeZone yields the GMT zone rather than null.
            timeZone = TimeZone.getTimeZone(id);
        } else {
            timeZone = TimeZone.getDefault();
        }
        Calendar instance = Calendar.getInstance(timeZone);
        // A fresh calendar replaces the old one and holds the time of this call until the next
        // tick sets it.
        this.calendar = instance;
        // The offset is taken at this instant, so a later daylight-saving switch shows up only
        // after another call.
        this.timeZoneOffset = timeZone.getOffset(System.currentTimeMillis());
    }

    public final void tick() {
        if (this.resumed) {
            long currentTimeMillis = System.currentTimeMillis();
            Calendar calendar2 = this.calendar;
            calendar2.setTimeInMillis(currentTimeMillis);
            this.currentTime = getCurrentTime();
            for (TickListener listener : this.tickListeners) {
                listener.onTick(currentTimeMillis);
            }
        }
    }

    public final void updatePatterns() {
        Locale locale = Locale.getDefault();
        // The skeleton picks 24-hour or 12-hour form by the system setting and is localized for
        // the default locale.
        this.longTimePattern = DateFormat.getBestDateTimePattern(locale, DateFormat.is24HourFormat(this.context) ? "HH:mm" : "h:mm");
        // Short form of the time pattern without the AM/PM marker and spaces
        this.timePattern = StringsKt.replace(StringsKt.replace(this.longTimePattern, "a", "", false), " ", "", false);
        // Example: in US English this gives a pattern like "EEE, MMM d", formatted as "Mon, Jan
        // 5".
        this.datePattern = DateFormat.getBestDateTimePattern(locale, "EEE, MMMd");
    }

    public final CharSequence getCurrentTime() {
        Calendar calendar2;
        Integer num = this.hourOfDay;
        // When hourOfDay is set, a new calendar in the default zone at that hour and minute 0 is
        // formatted instead of the live one; for 14 this gives "14:00" in 24-hour form or "2:00"
        // in 12-hour form.
        if (num == null) {
            calendar2 = null;
        } else {
            int intValue = num.intValue();
            Calendar instance = Calendar.getInstance();
            instance.set(11, intValue);
            instance.set(12, 0);
            calendar2 = instance;
        }
        Calendar calendar3 = calendar2 == null ? this.calendar : calendar2;
        return formatCalendar(calendar3);
    }

    public final CharSequence getDate() {
        Calendar calendar2 = this.calendar;
        String str = this.datePattern;
        return DateFormat.format(str == null ? null : str, calendar2);
    }
}
