package app.core;

import android.content.Context;

import dralalio.launcher.R;

import java.lang.ref.WeakReference;

/**
 * The dialog of the look settings' background colour mode: follow the system, the wallpaper's
 * colours, light or dark. It is opened for the home activity (home), which the light and dark
 * modes recreate on their own; between the system's and the wallpaper's colours it is recreated
 * here, so the wallpaper tint comes or goes.
 */
public final class BackgroundModeAction extends ChoiceDialogAction {
    public final ThemeManager theme;
    public final int mode;
    public final WeakReference<LocationHost> home;

    public BackgroundModeAction(ThemeManager theme, int mode, WeakReference<LocationHost> home) {
        this.theme = theme;
        this.mode = mode;
        this.home = home;
    }

    @Override
    protected int titleRes() {
        return R.string.pref_background_color_mode;
    }

    @Override
    protected CharSequence[] labels(Context context) {
        return new CharSequence[] {theme.backgroundSummary(0), theme.backgroundSummary(1),
                theme.backgroundSummary(2), theme.backgroundSummary(3)};
    }

    @Override
    protected int selected() {
        return mode;
    }

    @Override
    protected void choose(int index) {
        theme.setBackgroundMode(index);
        LocationHost host = home.get();
        if (host != null && index != mode && index < 2 && mode < 2) {
            host.recreate();
        }
    }
}
