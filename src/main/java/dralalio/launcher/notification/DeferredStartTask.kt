/*
 * Runnable that wires a NotificationListener into the app: application init, preference-change
 * listening, a MediaSessionTracker on its main handler, and registration with the media session
 * holder, whose changeSet it adopts.
 */
package dralalio.launcher.notification

import app.core.LauncherSettings
import app.core.MediaSessionTracker
import org.koin.core.Koin

import dralalio.launcher.core.LauncherApplication
import dralalio.launcher.core.startup.KoinInitializer

class DeferredStartTask(
    val koin: Koin,
    val listener: NotificationListener
) :
    Runnable {
    override fun run() {
        // The result is discarded, so this call matters only for making Koin produce
        // KoinInitializer before the steps below.
        koin.get<KoinInitializer>()

        LauncherApplication.init(listener.applicationContext)

        NotificationListener.getPreferences(listener).registerOnSharedPreferenceChangeListener(listener)

        listener.summaryController = MediaSessionTracker(listener, listener.mainHandler)

        val registry: LauncherSettings = NotificationListener.getMediaSessionHolder(listener)
        registry.listeners.add(listener)
        listener.settings = NotificationListener.getMediaSessionHolder(listener).changeSet
    }
}
