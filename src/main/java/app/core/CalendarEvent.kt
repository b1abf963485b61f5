package app.core

import java.util.Calendar
import java.util.TimeZone

/**
 * One occurrence of a calendar event, as the calendar provider's instances table gives it: times
 * in milliseconds (all-day events run from midnight UTC to midnight UTC, as the provider stores
 * them), the event's own time zone and its display colour (0 for none).
 */
data class CalendarEvent(
    @JvmField val id: Long,
    @JvmField val title: String,
    @JvmField val description: String,
    @JvmField val startTime: Long,
    @JvmField val endTime: Long,
    @JvmField val allDay: Boolean,
    @JvmField val timeZone: TimeZone,
    @JvmField val color: Int
) {
    /** Day of the year of the start and of the end, in the device's zone. */
    @JvmField val startDay: Int = dayOfYear(startTime)
    @JvmField val endDay: Int = dayOfYear(endTime)

    /** How many midnights the event crosses; 0 for an event within one day. */
    @JvmField val spanDays: Int = daysBetween(startTime, endTime)

    /** FLAG_DAY_BOUND when the event's label depends on the day (all-day or over several days), else 0. */
    @JvmField val flags: Int = if (allDay || spanDays != 0) FLAG_DAY_BOUND else 0

    companion object {
        const val FLAG_DAY_BOUND = 1

        private fun dayOfYear(millis: Long) =
            Calendar.getInstance().apply { timeInMillis = millis }[Calendar.DAY_OF_YEAR]

        private fun daysBetween(start: Long, end: Long): Int {
            val from = Calendar.getInstance().apply { timeInMillis = start; clearTimeOfDay() }
            // An end exactly at midnight still belongs to the day before.
            val to = Calendar.getInstance().apply { timeInMillis = maxOf(start, end - 1); clearTimeOfDay() }
            var days = 0
            while (from.before(to)) {
                from.add(Calendar.DATE, 1)
                days++
            }
            return days
        }
    }
}
