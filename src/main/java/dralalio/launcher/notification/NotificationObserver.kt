package dralalio.launcher.notification

import app.core.NotificationEvent
import common.NotificationEventListener
import app.core.SessionListener

/**
 * One listener type for notification events and sessions, plus an explicit dispatch entry.
 */
interface NotificationObserver :
    NotificationEventListener, SessionListener {
    fun dispatch(event: NotificationEvent)
}
