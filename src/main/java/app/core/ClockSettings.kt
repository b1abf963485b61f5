package app.core

import android.content.SharedPreferences

/**
 * The clock's settings. The clock needs a minute tick only while the home screen shows it
 * (SHOW_CLOCK, on by default).
 */
class ClockSettings(preferences: SharedPreferences) {
    val minuteUpdates = Setting(preferences, "dralalio.launcher.key.SHOW_CLOCK", true)

    class Setting(
        private val preferences: SharedPreferences,
        private val key: String,
        private val defaultValue: Boolean,
    ) {
        fun isEnabled(): Boolean = preferences.getBoolean(key, defaultValue)
    }
}
