package app.core

import android.app.WallpaperManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.MutableLiveData
import dralalio.launcher.R
import dralalio.launcher.dialog.DialogManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The wallpaper-dependent theme of the launcher's activities (the look settings name it
 * ThemeSettings): also the background colour mode (DARK_BACKGROUND_MODE: 0 follows the system, 1
 * takes its colours from the wallpaper, 2 light, 3 dark) and the colour of the text on the
 * wallpaper (DARK_TEXT_MODE: 0 automatic, from the wallpaper, 1 light, 2 dark). [theme] is the
 * theme last read from the wallpaper (null until one could be built); dark text gets the dark-text
 * theme, light text the light-text theme. [colors] publishes each newly read theme
 * to observers. [xOffset] caches the wallpaper offset the home screen last applied.
 */
class ThemeManager(
    @JvmField val context: Context,
    @JvmField val preferences: SharedPreferences,
    @JvmField val scope: CoroutineScope,
    /** Where the look settings' colour dialogs open. */
    @JvmField val dialogContext: DialogManager,
) : SharedPreferences.OnSharedPreferenceChangeListener {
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
        darkTextMode = resolveDarkText()
        if (notify) colors.postValue(newTheme)
    }

    /** The background colour mode; in mode 1 the home screen reads its colours from the wallpaper. */
    fun mode(): Int = backgroundMode()

    /** Reads the wallpaper's theme again on the launcher's scope and publishes it to [colors]. */
    fun update(launcher: LauncherInitializer, force: Boolean) {
        launcher.launch { updateColors(force, true) }
    }

    fun getThemeRes(): Int =
        if (darkTextMode) R.style.Theme_Launcher_DarkText else R.style.Theme_Launcher

    /** The same theme; the home activity asks under this name. */
    fun getThemeResId(): Int = getThemeRes()

    fun themeRes(): Int = getThemeRes()

    /** The same theme; the settings activity asks under this name. */
    fun getTheme(): Int = getThemeRes()

    /** Dark mode shows black rather than dark grey (USE_BLACK_AS_DARK_THEME). */
    @JvmField
    var useBlackAsDark: Boolean = preferences.getBoolean(KEY_BLACK_AS_DARK, false)

    /** Whether the text on the wallpaper is dark now: the text colour mode, resolved. */
    @JvmField
    var darkTextMode: Boolean = resolveDarkText()

    init {
        preferences.registerOnSharedPreferenceChangeListener(this)
        applyNightMode()
        // From Android 8.1 the system tells when the wallpaper's colours change; the theme is read again.
        if (Sdk.refreshWallpaperOnRestore) {
            wallpaperManager.addOnColorsChangedListener({ _, which ->
                if (which and WallpaperManager.FLAG_SYSTEM != 0) scope.launch { updateColors(true, true) }
            }, Handler(Looper.getMainLooper()))
        }
    }

    fun backgroundMode(): Int = preferences.getInt(KEY_BACKGROUND_MODE, 1)

    fun textColorMode(): Int = preferences.getInt(KEY_TEXT_MODE, 0)

    fun backgroundSummary(mode: Int): CharSequence = context.getText(
        when (mode) {
            1 -> R.string.background_mode_wallpaper
            2 -> R.string.background_mode_light
            3 -> R.string.background_mode_dark
            else -> R.string.background_mode_system
        }
    )

    fun textColorSummary(mode: Int): CharSequence = context.getText(
        when (mode) {
            1 -> R.string.text_color_light
            2 -> R.string.text_color_dark
            else -> R.string.text_color_automatic
        }
    )

    /** Stores the background mode; the activities follow its light or dark, mode 1 the wallpaper's colours. */
    fun setBackgroundMode(mode: Int) {
        preferences.edit().putInt(KEY_BACKGROUND_MODE, mode).apply()
        applyNightMode()
        if (mode == 1) {
            scope.launch { updateColors(true, true) }
        }
    }

    /** Stores the text colour mode; darkTextMode is resolved first, so listeners read the new one. */
    fun setTextColorMode(mode: Int) {
        darkTextMode = resolveDarkText(mode)
        preferences.edit().putInt(KEY_TEXT_MODE, mode).apply()
    }

    private fun resolveDarkText(mode: Int = textColorMode()): Boolean = when (mode) {
        1 -> false
        2 -> true
        else -> theme?.supportsDarkText == true
    }

    /** Modes 2 and 3 force light or dark; the others leave the system's choice. */
    private fun applyNightMode() {
        val nightMode = when (backgroundMode()) {
            2 -> AppCompatDelegate.MODE_NIGHT_NO
            3 -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        // Left alone while nothing was ever forced, so a start with the system's choice changes nothing.
        if (AppCompatDelegate.getDefaultNightMode() != nightMode &&
            (nightMode != AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM ||
                AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        ) {
            AppCompatDelegate.setDefaultNightMode(nightMode)
        }
    }

    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
        when (key) {
            KEY_BLACK_AS_DARK -> useBlackAsDark = preferences.getBoolean(KEY_BLACK_AS_DARK, false)
            KEY_TEXT_MODE -> darkTextMode = resolveDarkText()
        }
    }

    private companion object {
        const val KEY_BACKGROUND_MODE = "dralalio.launcher.key.DARK_BACKGROUND_MODE"
        const val KEY_TEXT_MODE = "dralalio.launcher.key.DARK_TEXT_MODE"
        const val KEY_BLACK_AS_DARK = "dralalio.launcher.key.USE_BLACK_AS_DARK_THEME"
    }
}
