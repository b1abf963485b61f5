package app.core

import android.content.SharedPreferences
import dralalio.launcher.backend.model.common.DailyWeatherDataPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The weather source of the at-a-glance row. While it exists it fetches the forecast of the saved
 * location from the backend (WeatherRepository) and keeps the conditions of the moment as
 * [forecast]: temperature and icon as HourlyForecast works them out from the hourly and minutely
 * forecast, valid until they change (its timestamp). It
 * republishes through the callback when that changes, fetches again when the saved location
 * changes or the last fetch is over an hour old, and re-reads the value when the units change or
 * a clock tick passes its end.
 */
class WeatherWidget(private val callback: AlertCallback) :
    SharedPreferences.OnSharedPreferenceChangeListener, DateTimeTicker.TickListener, KoinComponent {

    @JvmField val preferences: SharedPreferences = get()
    /** The clock whose ticks this source follows. */
    @JvmField val registry: DateTimeTicker = get()
    private val repository: WeatherRepository = get()
    private val settings: HostScope = get()
    /** This source's own scope (Koin gives a new one each time); stop() ends it. */
    private val scope: CoroutineScope = get()

    /** The last fetch started; null before the first. */
    @JvmField var job: Job? = null
    /** The conditions shown now; null until a forecast has arrived. */
    @JvmField var forecast: ForecastEntry? = null
    private var fetchedAt = 0L

    /** The forecast's days, for the agenda's day headers. */
    val daily: List<DailyWeatherDataPoint>? get() = repository.forecast?.daily

    init {
        preferences.registerOnSharedPreferenceChangeListener(this)
        if (!registry.tickListeners.contains(this)) registry.tickListeners.add(this)
        fetch()
    }

    private fun fetch() {
        job?.cancel()
        // The result is taken on the main thread, where the ticks and preference changes arrive.
        job = scope.launch(Dispatchers.Main) {
            repository.refresh()
            fetchedAt = System.currentTimeMillis()
            update(fetchedAt)
        }
    }

    /** Publishes the conditions at [now] when they differ from the shown ones. */
    private fun update(now: Long) {
        val next = conditionsAt(now)
        if (next != forecast) {
            forecast = next
            callback.notifyListeners()
        }
    }

    /** The conditions at [now] from the hourly and minutely forecast (HourlyForecast.getNowcast). */
    private fun conditionsAt(now: Long): ForecastEntry? {
        val data = repository.forecast ?: return null
        return HourlyForecast(data, now, settings.isMetricUnits).getNowcast(now)
    }

    override fun onTick(time: Long) {
        if (job?.isActive != true && time - fetchedAt > FETCH_INTERVAL) {
            fetch()
            return
        }
        val shown = forecast
        if (shown != null && time >= shown.timestamp) update(time)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        when (key) {
            // Written with every saved location (HostScope.saveLocation).
            "dralalio.launcher.key.WEATHER_LOCATION_TIMESTAMP" -> fetch()
            "dralalio.launcher.key.USE_METRIC_UNITS" -> update(System.currentTimeMillis())
        }
    }

    /** Ends the fetches of this source: its scope is cancelled. */
    fun stop() {
        scope.cancel()
    }

    companion object {
        private const val FETCH_INTERVAL = 60 * 60 * 1000L
    }
}
