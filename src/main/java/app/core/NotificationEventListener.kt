package app.core

/**
 * Hears that the notifications of one app and user changed: visible is true when the change is to
 * be shown (the home screens rewrap the key's rows only then), whether dots came or went.
 */
interface NotificationEventListener {
    fun onKeyChanged(key: UserKey, visible: Boolean)
}
