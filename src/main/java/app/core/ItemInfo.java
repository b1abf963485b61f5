package app.core;

import android.content.Context;
import android.content.pm.LauncherApps;

import dralalio.launcher.core.LauncherApplication;

/**
 * What a dialog needs to show an item that is about to be pinned: the screen's context and the
 * system service that pins shortcuts and resolves their labels and icons.
 */
public final class ItemInfo {
    public final Context context;
    public final LauncherApps pinnable;
    /** The home screen's colours, which the dialog's content is tinted with. */
    public final Palette state;

    public ItemInfo(Context context) {
        this.context = context;
        this.pinnable = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        this.state = new Palette(LauncherApplication.getInstance(context).getStyle());
    }

    /** category: the palette the home screen is drawn with when the dialog opens. */
    public static final class Palette {
        public final ColorSwatch category;

        public Palette(ColorSwatch category) {
            this.category = category;
        }
    }
}
