package app.core

import dralalio.launcher.backend.model.common.WeatherForecast
import dralalio.launcher.backend.model.common.`WeatherResponse$$serializer`
import dralalio.launcher.backend.model.common.WeatherResponse
import dralalio.launcher.util.ServerConnectionException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/**
 * The weather of the saved location: asks the backend's weather endpoint for the place saved by
 * HostScope and keeps the last answer. Temperatures arrive in Celsius; forecastEntries shows them
 * in the units the user reads.
 */
class WeatherRepository(
    private val http: HttpClient,
    private val host: HostScope
) {
    /** The last answer of the backend, null until one arrived. */
    @Volatile
    var response: WeatherResponse? = null
        private set

    val forecast: WeatherForecast? get() = response?.forecast

    /**
     * Fetches the forecast for the saved location. Without a saved location nothing is asked and
     * null is returned; when the backend cannot be reached, the error is logged and the last
     * forecast stays.
     */
    suspend fun refresh(): WeatherForecast? {
        val coordinates = host.savedCoordinates ?: return null
        val url = WEATHER_URL.toHttpUrl().newBuilder()
            .addQueryParameter("lat", coordinates.latitude.toString())
            .addQueryParameter("lon", coordinates.longitude.toString())
            .addQueryParameter("lang", Locale.getDefault().language)
            .build()
        val request = Request.Builder().url(url).get().build()
        return try {
            val answer = withContext(Dispatchers.IO) {
                http.execute(request, { data -> json.decodeFromString(`WeatherResponse$$serializer`.INSTANCE, data) }, null)
            }
            response = answer
            answer.forecast
        } catch (e: ServerConnectionException) {
            ErrorReporter.log(e, "weather")
            null
        }
    }

    /** The hourly forecast as shown: time in milliseconds, temperature in the user's units, icon. */
    fun forecastEntries(): List<ForecastEntry> {
        val hourly = forecast?.hourly ?: return emptyList()
        val metric = host.isMetricUnits
        return hourly.mapNotNull { point ->
            val condition = point.weather?.firstOrNull() ?: return@mapNotNull null
            val temperature = if (metric) point.temp else TemperatureUnits.celsiusToFahrenheit(point.temp)
            ForecastEntry(point.dt * 1000L, formatTemperature(temperature), iconFor(condition))
        }
    }

    companion object {
        const val WEATHER_URL = "https://app.example/api/weather"
        private val json = Json { ignoreUnknownKeys = true }
    }
}
