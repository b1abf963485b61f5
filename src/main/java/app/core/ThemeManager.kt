package app.core

import android.app.WallpaperManager
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import dralalio.launcher.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The wallpaper-dependent theme of the launcher's activities. [theme] is the theme last read from
 * the wallpaper (null until one could be built); a wallpaper that supports dark text gets the
 * dark-text theme, every other one the light-text theme. [colors] publishes each newly read theme
 * to observers. [xOffset] caches the wallpaper offset the home screen last applied.
 */
class ThemeManager(
    @JvmField val context: Context,
    @JvmField val preferences: SharedPreferences,
    @JvmField val scope: CoroutineScope,
) {
    @JvmField
    val wallpaperManager: WallpaperManager = WallpaperManager.getInstance(context)

    @JvmField
    val colors = MutableLiveData<WallpaperPaletteLoader.WallpaperTheme>()

    @JvmField
    var theme: WallpaperPaletteLoader.WallpaperTheme? = null

    @JvmField
    var xOffset: Float? = null

    /**
     * Reads the wallpaper's theme again. Nothing changes when the wallpaper is the one read last
     * time (unless [force]) or no theme could be built; otherwise the new theme is kept and, with
     * [notify], published to [colors].
     */
    suspend fun updateColors(force: Boolean, notify: Boolean) {
        val newTheme = WallpaperPaletteLoader(preferences, context, wallpaperManager, force).loadPalette() ?: return
        theme = newTheme
        if (notify) colors.postValue(newTheme)
    }

    /** The text colour setting (DARK_TEXT_MODE); 1, the default, follows the wallpaper. */
    fun mode(): Int = preferences.getInt("dralalio.launcher.key.DARK_TEXT_MODE", 1)

    /** Reads the wallpaper's theme again on the launcher's scope and publishes it to [colors]. */
    fun update(launcher: LauncherInitializer, force: Boolean) {
        launcher.launch { updateColors(force, true) }
    }

    fun getThemeRes(): Int =
        if (theme?.supportsDarkText == true) R.style.Theme_Launcher_DarkText else R.style.Theme_Launcher

    /** The same theme; the home activity asks under this name. */
    fun getThemeResId(): Int = getThemeRes()

    fun themeRes(): Int = getThemeRes()

    /** The same theme; the settings activity asks under this name. */
    fun getTheme(): Int = getThemeRes()
}
