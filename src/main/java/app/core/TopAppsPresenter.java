package app.core;

import android.content.Context;

import dralalio.launcher.dialog.DialogManager;

/**
 * Shows the usage recaps of the home screen (the phone-overuse survey, the top-apps recap): the
 * context their texts come from and the dialog queue they are shown in.
 */
public final class TopAppsPresenter {
    public final LauncherInitializer host;
    public final Context context;
    public final DialogManager dialogManager;

    public TopAppsPresenter(LauncherInitializer host) {
        this.host = host;
        this.context = host.context;
        this.dialogManager = host.dialogManager;
    }
}
