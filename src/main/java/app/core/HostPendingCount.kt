package app.core

import android.content.Context

/**
 * The widget items' shared host state: the context their views are made in, and how many widget
 * binds are waiting for the user's permission or a configuration screen.
 */
class HostPendingCount(@JvmField val context: Context) {
    @JvmField
    var pendingCount: Int = 0
}
