package app.core;

import android.content.Context;

import dralalio.launcher.R;

/** The dialog of the look settings' text colour on the wallpaper: automatic, light or dark. */
public final class TextColorAction extends ChoiceDialogAction {
    public final int mode;
    public final ThemeManager theme;

    public TextColorAction(int mode, ThemeManager theme) {
        this.mode = mode;
        this.theme = theme;
    }

    @Override
    protected int titleRes() {
        return R.string.pref_on_wallpaper_color_mode;
    }

    @Override
    protected CharSequence[] labels(Context context) {
        return new CharSequence[] {theme.textColorSummary(0), theme.textColorSummary(1), theme.textColorSummary(2)};
    }

    @Override
    protected int selected() {
        return mode;
    }

    /** Stores the mode; the look page's summary and the home screen's theme follow it. */
    @Override
    protected void choose(int index) {
        theme.setTextColorMode(index);
    }
}
