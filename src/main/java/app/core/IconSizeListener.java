package app.core;

import de.Maxr1998.modernpreferences.PreferencesAdapter;

/**
 * The icon-size bar of the look settings: every size is taken, and the look screen tells its
 * listeners (refreshFlow) so the icons are drawn at the new size.
 */
public final class IconSizeListener implements SeekBarPref.ChangeListener {
    public final LookScreen screen;

    public IconSizeListener(LookScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean onValueChanged(SeekBarPref preference, PreferencesAdapter.ViewHolder holder, int value) {
        screen.refreshChannel.tryEmit(preference.key);
        return true;
    }
}
