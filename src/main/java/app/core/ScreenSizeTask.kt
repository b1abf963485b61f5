/*
 * Asks the wallpaper manager to size the wallpaper to the full physical display, which getRealSize
 * measures including system decorations. A RuntimeException from that request is logged and
 * otherwise ignored.
 */
package app.core

import android.content.Context
import android.graphics.Point
import android.view.Display
import android.view.WindowManager
import timber.log.Timber

class ScreenSizeTask(
        private val holder: ThemeManager,
) {
    suspend fun run() {
        @Suppress("DEPRECATION")
        val display: Display = (holder.context.getSystemService(
                Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val p = Point()
        @Suppress("DEPRECATION")
        display.getRealSize(p)
        try {
            holder.wallpaperManager.suggestDesiredDimensions(p.x, p.y)
        } catch (e: RuntimeException) {
            Timber.w(e)
        }
    }
}
