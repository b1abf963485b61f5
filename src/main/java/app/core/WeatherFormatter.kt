package app.core

import dralalio.launcher.backend.model.common.WeatherCondition
import kotlin.math.roundToInt

/** The day header's weather wording: the kind of a condition and the chance of precipitation. */
object WeatherFormatter {
    const val TYPE_RAIN = 0
    const val TYPE_DRY = 1
    const val TYPE_SNOW = 2

    /** TYPE_DRY for clear, cloudy and atmosphere conditions (7xx, 8xx), TYPE_SNOW for 6xx, else rain. */
    @JvmStatic
    fun conditionType(condition: WeatherCondition): Int = when (condition.id / 100) {
        6 -> TYPE_SNOW
        7, 8 -> TYPE_DRY
        else -> TYPE_RAIN
    }

    /**
     * The chance of precipitation as a percentage ("60%"), shown only when the condition brings
     * precipitation (show) and the chance rounds to at least 10 %; else null.
     */
    @JvmStatic
    fun formatPrecipitation(probability: Float, show: Boolean): String? {
        val percent = (probability * 100f).roundToInt()
        return if (show && percent >= 10) "$percent%" else null
    }
}
