package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import dralalio.launcher.R;

import java.util.Collections;
import java.util.List;

/**
 * One page of the settings as a template: its key, the sub-pages it opens, the preference screen
 * it builds into its parent's builder, and the view (SettingsScreen2) that shows it. It hears the
 * app's preferences so a page can resync rows whose state changed elsewhere.
 */
public abstract class PreferenceScreenBase implements ScreenTemplate, SharedPreferences.OnSharedPreferenceChangeListener {
    /** The launcher component (the pages name it launcher, initializer or appContext). */
    public final LauncherInitializer launcher;
    public final LauncherInitializer initializer;
    public final LauncherInitializer appContext;
    public final Context context;
    public final SharedPreferences sharedPreferences;
    /** The key of the preference screen this page builds; the parent finds the page by it. */
    public final String key;
    /** The built screen of this page once it is shown (null before). */
    public PreferenceScreen screen;
    /** The activity showing this page (null before it is shown). */
    public ScreenHost host;

    public PreferenceScreenBase(LauncherInitializer initializer, String key) {
        this.launcher = initializer;
        this.initializer = initializer;
        this.appContext = initializer;
        this.context = initializer.context;
        this.sharedPreferences = initializer.preferences;
        this.key = key;
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public String getKey() {
        return key;
    }

    /** The page's name for analytics and the screen stack. */
    public abstract String getScreenKey();

    /** Adds this page's screen to the parent builder and returns it. */
    public abstract PreferenceScreen buildScreen(LocationHost host, PreferenceScreen.Builder parent);

    @Override
    public List<? extends PreferenceScreenBase> getChildren() {
        return Collections.emptyList();
    }

    @Override
    public SettingsScreen2 createChild(ScreenHost host, SettingsScreen2.ChildAttach attach) {
        screen = attach.getPreference();
        this.host = host;
        return new SettingsScreen2(host, attach, R.layout.settings_screen_default, false);
    }

    /** The settings activity came to the front again. */
    public void onResumeRefresh() {
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
    }

    /** Shows the rows of this page again, e.g. after a setting they display was changed. */
    public void refresh() {
        PreferenceScreen shown = screen;
        if (shown != null && shown.adapter != null && shown.adapter.getCurrentScreen() == shown) {
            shown.adapter.notifyDataSetChanged();
        }
    }

    /** Leaves the settings, e.g. when a row opened something on the home screen. */
    public void closeScreen() {
        if (host != null) {
            host.getActivity().finish();
        }
    }
}
