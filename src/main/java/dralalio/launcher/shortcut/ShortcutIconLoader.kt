package dralalio.launcher.shortcut

import androidx.appcompat.widget.AppCompatImageView
import app.core.CalendarSettingsHost
import app.core.LauncherShortcut
import app.core.createBadgedIcon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShortcutIconLoader(
    private val imageView: AppCompatImageView,
    private val host: CalendarSettingsHost,
    private val shortcut: LauncherShortcut,
) {
    suspend fun load() {
        // Icon loading and badging run on the IO dispatcher; the view update below runs on the
        // caller's dispatcher once this block returns.
        val drawable = withContext(Dispatchers.IO) {
            val shortcutUserHandle = host.context.userManager.getUserHandle(shortcut.user())
            // Density 0 uses the resources' own display density.
            val unbadgedIcon = shortcut.resources.getDrawableForDensity(shortcut.iconRes, 0)
            host.context.iconFactory.appContext.createBadgedIcon(unbadgedIcon, shortcutUserHandle)
        }

        imageView.setImageDrawable(drawable)
    }
}
