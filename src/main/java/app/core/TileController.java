package app.core;

import android.content.SharedPreferences;

import dralalio.launcher.dialog.DialogManager;

/**
 * The settings behind a home tile's long-press menu (the music card's): the launcher it belongs
 * to, the dialog manager the menu shows in (host) and the preferences it changes.
 */
public final class TileController {
    public static final String KEY_SHOW_MEDIA_PLAYER = "dralalio.launcher.key.SHOW_MEDIA_PLAYER";

    public final LauncherInitializer launcher;
    public final DialogManager host;
    public final SharedPreferences preferences;

    public TileController(LauncherInitializer launcher) {
        this.launcher = launcher;
        this.host = launcher.dialogManager;
        this.preferences = launcher.preferences;
    }

    /** Shows or hides the media player card on the home page (the page hears the preference). */
    public void setMediaPlayerShown(boolean shown) {
        preferences.edit().putBoolean(KEY_SHOW_MEDIA_PLAYER, shown).apply();
    }
}
