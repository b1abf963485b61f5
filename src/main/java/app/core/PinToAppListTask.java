package app.core;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.os.UserHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * The options sheet's "pin and add to the app list" and "remove from the app list" for an app
 * shortcut (posted to the main thread): the shortcut is pinned, or unpinned, through LauncherApps,
 * which keeps the other pinned shortcuts of its app as they are.
 */
public final class PinToAppListTask implements Runnable {
    public final AppOptionsSheet sheet;
    public final SheetItem option;

    public PinToAppListTask(AppOptionsSheet sheet, SheetItem option) {
        this.sheet = sheet;
        this.option = option;
    }

    @Override
    public void run() {
        if (!(sheet.target instanceof ActiveStateItem)) {
            return;
        }
        if (option.orderIndex == LauncherEventType.SHORTCUT_PIN_AND_ADD_TO_APP_LIST) {
            pin((ActiveStateItem) sheet.target, true);
        } else {
            // Removal asks first.
            ShortcutRemovalJob.start(sheet.host, (ActiveStateItem) sheet.target);
        }
    }

    /** Pins or unpins the shortcut; without the launcher's shortcut rights nothing changes. */
    static void pin(ActiveStateItem item, boolean pin) {
        UserHandle user = item.holder.user;
        if (user == null) {
            return;
        }
        String packageName = item.holder.name;
        LauncherApps apps = (LauncherApps) item.context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        try {
            List<String> ids = new ArrayList<>();
            List<ShortcutInfo> pinned = apps.getShortcuts(new LauncherApps.ShortcutQuery()
                    .setPackage(packageName).setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED), user);
            if (pinned != null) {
                for (ShortcutInfo info : pinned) {
                    ids.add(info.getId());
                }
            }
            if (pin) {
                if (!ids.contains(item.shortcutId)) {
                    ids.add(item.shortcutId);
                }
            } else {
                ids.remove(item.shortcutId);
            }
            apps.pinShortcuts(packageName, ids, user);
        } catch (SecurityException | IllegalStateException e) {
            Logger.logError(e);
        }
    }
}
