package dralalio.launcher.widget

import android.appwidget.AppWidgetHost
import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The launcher's app-widget host: allocates and releases widget ids under the launcher's host id
 * and tells its listeners when the installed widget providers change.
 */
class LauncherAppWidgetHost(context: Context) : AppWidgetHost(context, HOST_ID) {
    val listeners = CopyOnWriteArrayList<Listener>()

    override fun onProvidersChanged() {
        super.onProvidersChanged()
        for (listener in listeners) {
            listener.onProvidersChanged()
        }
    }

    interface Listener {
        /** The set of installed widget providers changed; lists of widgets may be stale. */
        fun onProvidersChanged() {}
    }

    companion object {
        const val HOST_ID = 1024
    }
}
