/*
 * Precomputes the labels and weather icon for a day header tile of type code 2. The date uses the
 * ticker's pattern, and the relative label comes from RelativeTimeText. Weather is used only when
 * the tile's day differs from the adapter's reference day. Equality, hashing and sameItem all go
 * by the inherited day, while sameContent compares the three labels.
 */
package app.core

import android.graphics.drawable.Drawable
import android.text.format.DateFormat
import androidx.appcompat.content.res.AppCompatResources

import dralalio.launcher.R
import dralalio.launcher.backend.model.common.DailyWeatherDataPoint

class DayHeaderTile(
    private val calendarAdapter: CalendarAdapter,
    val dayMillis: Long,
    weatherData: DailyWeatherDataPoint? = null
) : CalendarTile(
    millis = dayMillis,
    typeCode = 2
) {

	override val layoutRes get() = R.layout.calendar_tile_header

	val dateLabel: CharSequence
	val timeUntilLabel: CharSequence
	val descriptionLabel: CharSequence?
	val weatherIcon: Drawable?

	init {
		val datePattern = calendarAdapter.appComponent.dateTimeTicker.datePattern
		dateLabel = DateFormat.format(datePattern, dayMillis)
		timeUntilLabel = RelativeTimeText(calendarAdapter.context, dayMillis, true, false).relativeText
		// For the reference day the weather is dropped, so both the description and the icon end
		// up null.
		val weatherPoint = weatherData?.takeIf { day != calendarAdapter.referenceDay }
		descriptionLabel = weatherPoint?.let {
			// Temperatures are converted to Fahrenheit unless metric units are set.
			val temperatures = if (calendarAdapter.appComponent.settings.isMetricUnits) {
				weatherPoint.temp
			} else {
				TemperatureUnits.toFahrenheit(weatherPoint.temp)
			}
			// The result reads "min / max", then any precipitation text, then " • " and the first
			// condition's description.
			StringBuilder(
				formatTemperature(temperatures.min) + " / " +
					formatTemperature(temperatures.max)
			).apply {
				val condition = weatherPoint.weather?.firstOrNull()
				WeatherFormatter.formatPrecipitation(
					weatherPoint.pop,
					condition != null && WeatherFormatter.conditionType(condition) != 1
				)?.let { precipitation ->
					append(" ").append(precipitation)
				}
				condition?.description?.let { description ->
					append(" \u2022 ").append(description)
				}
			}.toString()
		}
		weatherIcon = weatherPoint?.weather?.firstOrNull()?.let { condition ->
			AppCompatResources.getDrawable(
				calendarAdapter.context,
				iconFor(condition)
			)
		}
	}

	override fun equals(other: Any?) =
		this === other || (other is DayHeaderTile && day == other.day)

	override fun hashCode() = day.hashCode()

	override fun sameItem(other: CalendarTile) =
		other is DayHeaderTile && day == other.day

	override fun sameContent(other: CalendarTile): Boolean {
		require(other is DayHeaderTile)
		return dateLabel == other.dateLabel &&
			timeUntilLabel == other.timeUntilLabel &&
			descriptionLabel == other.descriptionLabel
	}
}
