/*
 * Gathers notification-event and session callbacks into one listener type.
 */
package app.core

interface DotsStateListener : NotificationEventListener, SessionListener
