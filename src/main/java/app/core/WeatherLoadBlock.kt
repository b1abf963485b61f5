package app.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The weather dialog's at-a-glance preview: shows the given forecasts one after another (icon in
 * the weather theme, temperature), two seconds each, while the dialog's scope lives. Launched as
 * a coroutine block by WeatherSettingsBinder.
 */
class WeatherLoadBlock(
    private val forecasts: List<ForecastEntry>,
    private val glance: ViewGroup,
    private val icon: ImageView,
    private val temperature: TextView,
    private val themeContext: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : (CoroutineScope, Continuation<in Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? {
        if (forecasts.isEmpty()) return Unit
        scope.launch {
            var index = 0
            while (true) {
                val entry = forecasts[index++ % forecasts.size]
                icon.setImageDrawable(ContextCompat.getDrawable(themeContext, entry.icon))
                temperature.text = entry.temperature
                icon.visibility = View.VISIBLE
                temperature.visibility = View.VISIBLE
                glance.contentDescription = entry.temperature
                delay(2000)
            }
        }
        return Unit
    }
}
