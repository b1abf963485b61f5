@file:JvmName("WeatherFormat")

package app.core

import androidx.annotation.DrawableRes
import dralalio.launcher.R
import dralalio.launcher.backend.model.common.WeatherCondition
import kotlin.math.roundToInt

/** A temperature as shown in the weather views: rounded to a whole degree, with the degree sign. */
fun formatTemperature(value: Float): String = "${value.roundToInt()}°"

/**
 * The drawable for an OpenWeather condition, from its id group (the ranges in HostScope's
 * companion) and, for clear and lightly cloudy skies, the day or night mark of its icon code.
 */
@DrawableRes
fun iconFor(condition: WeatherCondition): Int {
    val id = condition.id
    val night = condition.icon?.endsWith("n") == true
    return when {
        id in HostScope.SUCCESS_RANGE -> R.drawable.ic_weather_thunderstorm
        id in HostScope.REDIRECT_RANGE -> R.drawable.ic_weather_rain_light
        id in HostScope.LIGHT_RAIN_IDS -> R.drawable.ic_weather_rain_light
        id in HostScope.MODERATE_RAIN_IDS -> R.drawable.ic_weather_rain
        id in HostScope.HEAVY_RAIN_IDS -> R.drawable.ic_weather_rain_heavy
        id in HostScope.SERVER_ERROR_RANGE -> if (id == 511) R.drawable.ic_weather_sleet else R.drawable.ic_weather_rain_heavy
        id in HostScope.SLEET_RANGE -> R.drawable.ic_weather_sleet
        id in HostScope.UNAVAILABLE_RANGE -> R.drawable.ic_weather_snow
        id in HostScope.WIND_IDS -> R.drawable.ic_weather_wind
        id in HostScope.ATMOSPHERE_RANGE -> R.drawable.ic_weather_fog
        id in HostScope.CLOUDY_IDS || id == 804 -> R.drawable.ic_weather_cloudy
        id in HostScope.EXTREME_RANGE -> if (night) R.drawable.ic_weather_partly_cloudy_night else R.drawable.ic_weather_partly_cloudy_day
        else -> if (night) R.drawable.ic_weather_clear_night else R.drawable.ic_weather_clear_day
    }
}
