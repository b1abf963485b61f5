package app.core;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * The apps the user chose for the notification summary, stored as package names. Only the silent
 * notifications of these apps go into the summary; while none is chosen, every app's do.
 */
public final class SummaryApps {
    public static final String KEY = "dralalio.launcher.key.NOTIFICATION_SUMMARY_APPS";

    private SummaryApps() {}

    public static Set<String> get(SharedPreferences preferences) {
        return new HashSet<>(preferences.getStringSet(KEY, new HashSet<>()));
    }

    /** Adds or removes one app. */
    public static void set(SharedPreferences preferences, String packageName, boolean chosen) {
        Set<String> packages = get(preferences);
        if (chosen) {
            packages.add(packageName);
        } else {
            packages.remove(packageName);
        }
        preferences.edit().putStringSet(KEY, packages).apply();
    }

    /** The listed apps, one entry per package, in list order. */
    public static List<IconRecord> allApps(LauncherInitializer launcher) {
        LinkedHashMap<String, IconRecord> apps = new LinkedHashMap<>();
        for (LauncherItem item : launcher.workspaceModel.getSortedItems()) {
            if (item instanceof IconRecord) {
                IconRecord app = (IconRecord) item;
                String packageName = app.info.getComponent().getPackageName();
                if (!apps.containsKey(packageName)) {
                    apps.put(packageName, app);
                }
            }
        }
        return new ArrayList<>(apps.values());
    }

    /** The chosen apps among the listed ones. */
    public static List<IconRecord> chosenItems(LauncherInitializer launcher) {
        Set<String> chosen = get(launcher.preferences);
        List<IconRecord> result = new ArrayList<>();
        for (IconRecord app : allApps(launcher)) {
            if (chosen.contains(app.info.getComponent().getPackageName())) {
                result.add(app);
            }
        }
        return result;
    }
}
