package app.core

/** Conversions between the temperature units the weather views show. */
object TemperatureUnits {
    fun celsiusToFahrenheit(celsius: Float): Float = celsius * 9f / 5f + 32f
}
