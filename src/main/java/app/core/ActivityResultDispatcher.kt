package app.core

import android.app.Activity
import android.content.Intent
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands the activity results the home-activity bus receives on to listeners that only need the
 * request and result codes (the location-settings prompt). It stays registered with the bus for
 * its whole life and never consumes a result, so the bus's own one-shot listeners still get theirs.
 */
class ActivityResultDispatcher(registry: FontRegistry) : FontRegistry.ActivityResultListener {
    val listeners = CopyOnWriteArrayList<Listener>()

    init {
        registry.pendingListeners.add(this)
    }

    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        for (listener in listeners) {
            listener.onActivityResult(requestCode, resultCode)
        }
        return false
    }

    interface Listener {
        fun onActivityResult(requestCode: Int, resultCode: Int)
    }
}
