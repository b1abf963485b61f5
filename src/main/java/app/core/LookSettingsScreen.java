package app.core;

import dralalio.launcher.R;

/** The view of the look settings page: the plain settings page layout, without the logo. */
public class LookSettingsScreen extends SettingsScreen2 {
    public LookSettingsScreen(ScreenHost host, SettingsScreen2.ChildAttach attach) {
        super(host, attach, R.layout.settings_screen_default, false);
    }
}
