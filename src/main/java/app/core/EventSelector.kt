package app.core

/** Picks the event the at-a-glance line names when several are due. */
object EventSelector {
    /**
     * The timed event that starts first; all-day events only when no timed one is due, as they
     * say less about what comes next. Ties go to the shorter event.
     */
    @JvmStatic
    fun selectNext(events: List<@JvmWildcard CalendarEvent>): CalendarEvent =
        events.minWithOrNull(compareBy<CalendarEvent>({ it.allDay }, { it.startTime }, { it.endTime }))
            ?: throw IllegalArgumentException("no events")
}
