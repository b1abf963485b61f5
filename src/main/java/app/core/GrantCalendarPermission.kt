package app.core

/**
 * The calendar card's button: asks the user for READ_CALENDAR through the calendar's permission
 * handler, which syncs the events once access is given and turns them off when it is denied for
 * good.
 */
suspend fun grantCalendarPermission(calendar: CalendarAlertManager) {
    val enabled = calendar.appContainer.preferences.getBoolean(CalendarToggleListener.KEY, false)
    calendar.CalendarPermissionHandler(enabled, calendar.appContainer.calendarSettings)
}
