package app.core

import android.content.SharedPreferences
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import dralalio.launcher.R
import org.koin.core.component.get

/**
 * Binds the weather dialog's content: a preview strip of the sample forecast (in the units the
 * user reads) and, while the weather is on, the place it is shown for.
 */
class WeatherDialogContent(
    private val weatherEnabled: Boolean,
    private val host: HostScope
) : (ItemState, View) -> Unit {
    override fun invoke(state: ItemState, view: View) {
        val preview = view.findViewById<LinearLayout>(R.id.forecast_preview)
        preview.removeAllViews()
        for (entry in host.sampleForecast()) {
            val cell = LinearLayout(view.context).apply { orientation = LinearLayout.VERTICAL }
            cell.addView(ImageView(view.context).apply { setImageResource(entry.icon) })
            cell.addView(TextView(view.context).apply { text = entry.temperature })
            preview.addView(cell, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        val locationText = view.findViewById<TextView>(R.id.location_text)
        if (!weatherEnabled) {
            locationText.visibility = View.GONE
            return
        }
        locationText.visibility = View.VISIBLE
        val name = host.get<SharedPreferences>().getString("dralalio.launcher.key.WEATHER_LOCATION_NAME", null)
        val coordinates = host.savedCoordinates
        locationText.text = when {
            name != null -> name
            coordinates != null -> host.formatCoordinates(coordinates)
            else -> view.context.getString(R.string.pref_weather_location_summary_none)
        }
    }
}
