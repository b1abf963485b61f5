package app.core

import android.view.View
import androidx.core.content.edit
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

/**
 * The weather dialog's setting rows (WeatherSettingsBinder): [row] 0 is the location, which asks
 * for the location (promptWeatherLocation); 1 the units, which switches metric and imperial and
 * shows the dialog again with the new value.
 */
class SettingsClickListener(private val host: HostScope, private val row: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (row == 0) {
            val activity = view.context as? LocationHost ?: return
            activity.launch { promptWeatherLocation(host, WeakReference(activity)) }
        } else {
            val metric = host.isMetricUnits
            host.prefs.edit { putBoolean("dralalio.launcher.key.USE_METRIC_UNITS", !metric) }
            host.showWeatherInfoDialog()
        }
    }
}
