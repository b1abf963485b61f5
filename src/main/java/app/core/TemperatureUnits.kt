package app.core

import dralalio.launcher.backend.model.common.DailyTemperatures

/** Conversions between the temperature units the weather views show. */
object TemperatureUnits {
    fun celsiusToFahrenheit(celsius: Float): Float = celsius * 9f / 5f + 32f

    /** A day's temperatures, given in Celsius, in Fahrenheit. */
    fun toFahrenheit(t: DailyTemperatures): DailyTemperatures = DailyTemperatures(
        celsiusToFahrenheit(t.day), celsiusToFahrenheit(t.min), celsiusToFahrenheit(t.max),
        celsiusToFahrenheit(t.night), celsiusToFahrenheit(t.eve), celsiusToFahrenheit(t.morn)
    )
}
