package app.core

import androidx.annotation.LayoutRes

/**
 * One row of the agenda: rows sort by day, then by kind (typeCode: 1 hourly weather strip, 2 day
 * header, 3 event, 4 button), and each kind orders its own rows further.
 */
abstract class CalendarTile(val day: CalendarDay, val typeCode: Int) : Comparable<CalendarTile> {

    constructor(millis: Long, typeCode: Int) : this(CalendarDay(millis), typeCode)

    @get:LayoutRes
    abstract val layoutRes: Int

    abstract fun sameItem(other: CalendarTile): Boolean

    abstract fun sameContent(other: CalendarTile): Boolean

    override fun compareTo(other: CalendarTile): Int {
        val result = day.compareTo(other.day)
        return if (result != 0) result else typeCode - other.typeCode
    }
}
