package app.core;

import androidx.lifecycle.ViewModel;

import org.koin.java.KoinJavaComponent;

/**
 * The settings' state that outlives the activity: the root page (presenterScope), from which every
 * page is built, and the activity currently showing it (host; null between activities).
 */
public final class Presenter extends ViewModel {
    public final SettingsScreen presenterScope;
    public SettingsHost host;

    public Presenter() {
        this(KoinJavaComponent.<LauncherInitializer>get(LauncherInitializer.class));
    }

    public Presenter(LauncherInitializer launcherInitializer) {
        presenterScope = new SettingsScreen(launcherInitializer);
    }

    /** Hands a page to the showing activity; with no activity there is nothing to show it in. */
    public void onContentLoaded(SettingsScreen2.ChildAttach entry) {
        if (host != null) {
            host.onContentLoaded(entry);
        }
    }
}
