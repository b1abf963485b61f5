/*
 * Reduces an epoch-millisecond instant to its year and day of year in the default time zone, so
 * instants on the same local day compare and hash as equal.
 */
package app.core

import java.util.Calendar

@Suppress("MemberVisibilityCanBePrivate")
class CalendarDay(instant: Long) : Comparable<CalendarDay> {

	val dayOfYear: Int
	val year: Int

	init {
		val calendar = Calendar.getInstance().apply { timeInMillis = instant }
		dayOfYear = calendar[Calendar.DAY_OF_YEAR]
		year = calendar[Calendar.YEAR]
	}

	override fun compareTo(other: CalendarDay): Int {
		// Year decides first, so day 10 of a later year sorts after day 300 of an earlier one.
		val result = year - other.year
		return if (result == 0) dayOfYear - other.dayOfYear else result
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CalendarDay) return false
		if (dayOfYear != other.dayOfYear) return false
		if (year != other.year) return false
		return true
	}

	override fun hashCode() = dayOfYear * 31 + year
}
