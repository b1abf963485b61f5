package app.core

import android.content.ComponentName

/**
 * Components the launcher itself puts in the app table. PLACEHOLDER holds a slot without being a
 * real app, so it is never shown.
 */
object WidgetComponents {
    @JvmField
    val PLACEHOLDER = ComponentName("dralalio.launcher", "dralalio.launcher.Placeholder")
}
