/*
 * Records each screen-on span as a usage row by listening for the screen on and off broadcasts,
 * with the receiver registered at construction. On screen-on it saves the start time and tells the
 * listener at once. On screen-off it launches a coroutine on the component that inserts an
 * ActivityEntity from the saved start time to now, then tells the listener. lastActiveTime is
 * shared across broadcasts and starts at construction time. A SQLException from the insert is
 * reported and not rethrown.
 */
package app.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.SQLException
import core.reportError
import kotlinx.coroutines.launch

class ScreenUsageTracker(
    appComponent: AppComponent
){
    private val context = appComponent.context
    private val usageRepository = appComponent.database.usageRepository()

    interface ScreenListener {
        fun onScreenChanged(event: ScreenEvent, time: Long)
    }
    var listener: ScreenListener? = null

    enum class ScreenEvent {
        SCREEN_ON,
        SCREEN_OFF
    }

    /**
     * If the first broadcast is screen-off, the span starts here: a tracker built at 1000 and
     * turned off at 5000 records 1000 to 5000.
     */
    private var lastActiveTime: Long = System.currentTimeMillis()

    private val screenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val time = System.currentTimeMillis()
            when (intent.action) {
                Intent.ACTION_SCREEN_ON -> {
                    lastActiveTime = time
                    listener?.onScreenChanged(ScreenEvent.SCREEN_ON, time)
                }

                Intent.ACTION_SCREEN_OFF -> {
                    // The listener hears SCREEN_OFF only after the insert returns or its error has
                    // been reported.
                    appComponent.launch {
                        recordUsage(
                            ActivityEntity(
                                appComponent,
                                1,
                                lastActiveTime,
                                time,
                                0, 0x10
                            )
                        )
                        listener?.onScreenChanged(ScreenEvent.SCREEN_OFF, time)
                    }
                }
            }
        }
    }

    init {
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
        }
        // Passing null for the permission lets any sender deliver to the receiver, and a null
        // scheduler runs onReceive on the main thread.
        context.registerReceiver(screenReceiver, filter,
            null /* broadcastPermission */ ,
            null /* scheduler */ ,
        )
    }

    /**
     * Only SQLException is caught, so any other failure from the insert ends the launched
     * coroutine, and the listener call after it does not run.
     */
    private suspend fun recordUsage(activity: ActivityEntity) {
        try {
            usageRepository.insert(activity)
        } catch (e: SQLException) {
            reportError(e, null)
        }
    }
}
