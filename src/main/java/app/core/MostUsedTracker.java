package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Whether the home page shows its row of most used apps (SuggestedAppsSource): the features
 * switch SHOW_MOST_USED_APPS, on unless turned off.
 */
public final class MostUsedTracker {
    public static final String KEY = "dralalio.launcher.key.SHOW_MOST_USED_APPS";

    public final LauncherInitializer launcher;

    public MostUsedTracker(LauncherInitializer launcher) {
        this.launcher = launcher;
    }

    public boolean isShown() {
        return launcher.preferences.getBoolean(KEY, true);
    }

    /**
     * The switch was tapped. It stores its new value right after this call, so the home page
     * rebuilds the rows of its apps once the current event is over and reads the new value then.
     */
    public void toggleMostUsed() {
        launcher.handler.post(() -> {
            DesktopScreen home = launcher.launcherController.getScreen();
            if (home != null) {
                List<LauncherItem> apps = new ArrayList<>(launcher.workspace.getVisibleScreens());
                home.onItemsChanged(Collections.emptyList(), Collections.emptyList(), apps);
            }
        });
    }
}
