package app.core

/**
 * Hears that the notifications of one app and user changed: visible is false once none are left.
 */
interface NotificationEventListener {
    fun onKeyChanged(key: UserKey, visible: Boolean)
}
