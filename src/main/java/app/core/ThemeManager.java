package app.core;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import dralalio.launcher.R;
import kotlinx.coroutines.CoroutineScope;

/**
 * The wallpaper-dependent theme of the launcher's activities. colors holds the theme read from the
 * current wallpaper (null until it is read or when none could be built); a wallpaper that supports
 * dark text gets the dark-text theme, every other one the light-text theme. xOffset caches the
 * wallpaper offset the home screen last applied.
 */
public final class ThemeManager {
    public final Context context;
    public final SharedPreferences preferences;
    public final WallpaperManager wallpaperManager;
    public final CoroutineScope scope;
    public final MutableLiveData<WallpaperPaletteLoader.WallpaperTheme> colors = new MutableLiveData<>();
    public Float xOffset;

    public ThemeManager(Context context, SharedPreferences preferences, CoroutineScope scope) {
        this.context = context;
        this.preferences = preferences;
        this.scope = scope;
        this.wallpaperManager = WallpaperManager.getInstance(context);
    }

    public int getThemeRes() {
        WallpaperPaletteLoader.WallpaperTheme theme = colors.getValue();
        return theme != null && theme.getSupportsDarkText() ? R.style.Theme_Launcher_DarkText : R.style.Theme_Launcher;
    }

    /** The same theme; the home activity asks under this name. */
    public int getThemeResId() {
        return getThemeRes();
    }

    /** The same theme; the settings activity asks under this name. */
    public int getTheme() {
        return getThemeRes();
    }
}
