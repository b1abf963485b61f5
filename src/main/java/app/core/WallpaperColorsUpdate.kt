package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the wallpaper's palette again (always when [force], else only when the wallpaper or the
 * system accent changed since the last read) and, with [notify], publishes the new theme colours
 * to the theme's observers.
 */
class WallpaperColorsUpdate(
    private val wallpaper: ThemeManager,
    private val force: Boolean,
    private val notify: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val loader = WallpaperPaletteLoader(wallpaper.preferences, wallpaper.context, wallpaper.wallpaperManager, force)
        val theme = loader.loadPalette() ?: return
        if (notify) {
            wallpaper.colors.value = theme
        }
    }
}
