/*
 * Asks for calendar read permission and acts on the answer; onPermissionResult runs only after a
 * grant or a permanent denial, while any other status changes nothing.
 */
package app.core

import android.Manifest
import dralalio.launcher.model.PermissionStatus

suspend fun CalendarAlertManager.CalendarPermissionHandler(eventsWereEnabled: Boolean, settings: CalendarSettings) {
    when (appContainer.permissionChecker.requestPermission(Manifest.permission.READ_CALENDAR)) {
        PermissionStatus.GRANTED -> {
            // Writes the enabled flag only when events were off before.
            if (!eventsWereEnabled) {
                settings.app.preferences.setBoolean("dralalio.launcher.key.CALENDAR_EVENTS_ENABLED", true)
            }
            settings.app.calendarSync.scheduleSync(1L, true)
            onPermissionResult()
        }
        PermissionStatus.DENIED_FOREVER -> {
            settings.disable()
            onPermissionResult()
        }
        else -> {}
    }
}
