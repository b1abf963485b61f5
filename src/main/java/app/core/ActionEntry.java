package app.core;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * An action offered with an item. A notification's suggested action carries its key, title, icon
 * and the PendingIntent a tap sends. The launcher's own entries at the end of the app list carry
 * an entry number instead and run when tapped: 21 (always listed) and 20 (listed when the flag
 * allows it) open the launcher's settings.
 */
public final class ActionEntry implements Runnable {
    public final String key;
    public final CharSequence title;
    public final Drawable icon;
    public final PendingIntent pendingIntent;
    public final Object extras;
    public final LauncherInitializer launcher;
    public final int entry;

    public ActionEntry(String key, CharSequence title, Drawable icon, PendingIntent pendingIntent, Object extras) {
        this.key = key;
        this.title = title;
        this.icon = icon;
        this.pendingIntent = pendingIntent;
        this.extras = extras;
        this.launcher = null;
        this.entry = -1;
    }

    public ActionEntry(LauncherInitializer launcher, int entry) {
        this.key = null;
        this.title = null;
        this.icon = null;
        this.pendingIntent = null;
        this.extras = null;
        this.launcher = launcher;
        this.entry = entry;
    }

    @Override
    public void run() {
        if (this.launcher == null) {
            return;
        }
        if (this.entry == 20 || this.entry == 21) {
            Context context = this.launcher.context;
            Intent intent = new Intent().setClassName(context, "dralalio.launcher.settings.SettingsActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public String toString() {
        return this.title != null ? this.title.toString() : "";
    }
}
