package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import dralalio.launcher.dialog.DialogManager;

/**
 * What the settings' option dialogs (at a glance, app and notification integrations, analytics
 * consent) work on: the launcher component, its context and preferences, and the dialog queue
 * they are shown in.
 */
public final class AnalyticsConsentDialog {
    public final LauncherInitializer host;
    public final Context context;
    public final SharedPreferences prefs;
    public final DialogManager dialogManager;
    /** Whether the pro features (weather, battery) are unlocked. */
    public final boolean active;

    public AnalyticsConsentDialog(LauncherInitializer host) {
        this.host = host;
        this.context = host.context;
        this.prefs = host.preferences;
        this.dialogManager = host.dialogManager;
        this.active = host.flags.getSettings().enabled;
    }
}
