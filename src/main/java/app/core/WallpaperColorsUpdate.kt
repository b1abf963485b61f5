package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the wallpaper colours again and, when they changed (or [force]), publishes them to the
 * theme's observers ([notify]).
 */
class WallpaperColorsUpdate(
    private val wallpaper: ThemeManager,
    private val force: Boolean,
    private val notify: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        wallpaper.updateColors(force, notify)
    }
}
