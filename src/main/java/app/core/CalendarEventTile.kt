/*
 * Wraps a calendar event as a sortable tile of type code 3 and precomputes its title, color and
 * subtitle. All-day events get no time range by default, so their subtitle is just the
 * description, or null if that is blank. Timed events get a subtitle from the start time, end
 * time, relative time until the start and the description, formatted by the source's ticker. After
 * the base comparison ties, ordering puts all-day events before timed ones, then sorts by start
 * time and event id.
 */
package app.core

import dralalio.launcher.R

class CalendarEventTile(
    val calendarSource: AppComponent,
    val event: CalendarEvent,
    val startMillis: Long = event.startTime,
    val title: String = event.title,
    rangeStartMillis: Long? = if (event.allDay) {
        null
    } else {
        event.startTime
    },
    rangeEndMillis: Long? = if (event.allDay) {
        null
    } else {
        event.endTime
    }
) : CalendarTile(
    millis = startMillis,
    typeCode = 3
) {

    override val layoutRes get() = R.layout.calendar_tile_event

    val color = event.color

    val subtitle: String?
    val hasTimeRange = rangeStartMillis != null || rangeEndMillis != null

    init {
        val description = event.description
        val hasDescription = !description.isBlank()
        // For a timed event this gives "start - end • relative time", then the description on a
        // second line.
        subtitle = if (hasTimeRange) {
            buildString {
                val formatter = calendarSource.dateTimeTicker
                if (rangeStartMillis != null) {
                    append(formatter.formatLongTime(rangeStartMillis))
                }
                if (rangeEndMillis != null) {
                    append(" - ")
                    append(formatter.formatLongTime(rangeEndMillis))
                }
                if (rangeStartMillis != null) {
                    val timeUntil = RelativeTimeText(calendarSource.context, rangeStartMillis, false, false)
                    append(" \u2022 ").append(timeUntil.relativeText)
                }
                if (hasDescription) {
                    append('\n').append(description)
                }
            }
        } else {
            // A blank description gives null, so the view hides the subtitle line.
            if (hasDescription) description else null
        }
        EventColor(color)
    }

    override fun sameItem(other: CalendarTile): Boolean {
        return other is CalendarEventTile && event.id == other.event.id
    }

    override fun sameContent(other: CalendarTile): Boolean {
        // Throws IllegalArgumentException if other is not an event tile.
        require(other is CalendarEventTile)
        return title == other.title &&
            subtitle == other.subtitle
    }

    override fun compareTo(other: CalendarTile): Int {
        var result = super.compareTo(other)
        if (result != 0) {
            return result
        }
        require(other is CalendarEventTile)
        result = hasTimeRange.compareTo(other.hasTimeRange)
        if (result != 0) {
            // events without a time range (all-day) go first in the day
            return result
        }
        result = startMillis.compareTo(other.startMillis)
        if (result != 0) {
            return result
        }
        // The event id breaks the remaining ties, so two events with the same start still get a
        // fixed order.
        return event.id.compareTo(other.event.id)
    }
}
