package dralalio.launcher.notification

import app.core.NotificationEvent
import app.core.NotificationEventListener
import app.core.SessionListener

/**
 * One listener type for notification events and sessions, plus an explicit dispatch entry.
 */
interface NotificationObserver :
    NotificationEventListener, SessionListener {
    /**
     * Called with the group registry before the observer is attached.
     *
     * @param groupRegistry The group registry containing notification groups.
     */
    fun dispatch(event: NotificationEvent)
}
