package app.core;

import android.content.Context;
import android.content.pm.LauncherApps;

/**
 * What a dialog needs to show an item that is about to be pinned: the screen's context and the
 * system service that pins shortcuts and resolves their labels and icons.
 */
public final class ItemInfo {
    public final Context context;
    public final LauncherApps pinnable;

    public ItemInfo(Context context) {
        this.context = context;
        this.pinnable = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
    }
}
