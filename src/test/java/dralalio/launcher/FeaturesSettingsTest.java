/*
 * Drives the settings activity under Robolectric to check that the features page's switches write
 * to the launcher's shared preferences and that the community page's credits entry hands off to
 * the home screen. root() starts the application and the settings activity. open() finds a
 * sub-screen by key and pushes it onto the activity's preferences adapter. find() scans one
 * screen's preferences by key. Each test reads the LauncherInitializer from Koin only after root()
 * has run, so the application has been set up before that lookup.
 */
package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import app.core.BasePreference;
import app.core.ItemKey;
import app.core.LauncherInitializer;
import app.core.PreferenceScreen;
import app.core.SuggestedAppsSource;
import app.core.SwitchPreference;
import de.Maxr1998.modernpreferences.PreferencesAdapter;
import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.settings.SettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The features and community pages as the settings open them: switches the home page follows, credits. */
@RunWith(RobolectricTestRunner.class)
public class FeaturesSettingsTest {
    /**
     * Set by root(); open() and the credits test read it, so root() must run first in each test.
     */
    private SettingsActivity activity;

    /**
     * Opens the child screen with the given key, then drains the main looper so the screen change
     * has run before the test reads it. If the key names a preference that is not a screen, the
     * cast throws ClassCastException.
     */
    private PreferenceScreen open(PreferenceScreen from, String key) {
        PreferencesAdapter adapter = activity.contentBinding.getAdapter();
        PreferenceScreen page = (PreferenceScreen) find(from, key);
        adapter.openScreen(page);
        ShadowLooper.idleMainLooper();
        return page;
    }

    /**
     * Scans only this screen's direct preferences, not nested screens. An absent key fails the
     * test with the key as the message instead of returning null.
     */
    private static BasePreference find(PreferenceScreen screen, String key) {
        for (BasePreference preference : screen.preferences) {
            if (preference.key.equals(key)) {
                return preference;
            }
        }
        throw new AssertionError(key);
    }

    private PreferenceScreen root() {
        // Sets up the application before the activity is built, so the Koin lookups the tests make
        // afterwards find the launcher's objects.
        LauncherApplication.getInstance(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Right after setup, the adapter's current screen is the root page that the tests open
        // sub-screens from.
        return activity.contentBinding.getAdapter().getCurrentScreen();
    }

    @Test
    public void mostUsedAndSmartSortSwitchesFlipTheirValueAndTheHomePageFollows() {
        PreferenceScreen features = open(root(), "KEY_SCREEN_FEATURE");
        LauncherInitializer launcher = KoinJavaComponent.get(LauncherInitializer.class);
        SharedPreferences prefs = launcher.preferences;
        SwitchPreference mostUsed = (SwitchPreference) find(features, "dralalio.launcher.key.SHOW_MOST_USED_APPS");
        SwitchPreference smartSort = (SwitchPreference) find(features, "dralalio.launcher.key.SMART_SORT");
        // Most-used apps starts on, so the click below turns it off.
        assertTrue(mostUsed.checked);
        mostUsed.performClick(null);
        // Both clicks come before a single looper drain, so the checks below see the effect of
        // both.
        smartSort.performClick(null);
        ShadowLooper.idleMainLooper();
        assertFalse(mostUsed.checked);
        // The fallback is true, so a missing key fails here; only a stored false passes.
        assertFalse(prefs.getBoolean("dralalio.launcher.key.SHOW_MOST_USED_APPS", true));
        assertFalse(prefs.getBoolean("dralalio.launcher.key.SMART_SORT", true));
        // A fresh SuggestedAppsSource built on the same launcher lists nothing once both switches
        // are off; the empty lambda ignores its update callback.
        assertTrue(new SuggestedAppsSource(launcher, items -> { }).getItems().isEmpty());
    }

    @Test
    public void theRotationSwitchIsStoredForTheHomeScreen() {
        PreferenceScreen features = open(root(), "KEY_SCREEN_FEATURE");
        LauncherInitializer launcher = KoinJavaComponent.get(LauncherInitializer.class);
        // The switch starts off, so this click turns it on.
        find(features, "dralalio.launcher.key.ALWAYS_ALLOW_LANDSCAPE_MODE").performClick(null);
        ShadowLooper.idleMainLooper();
        // The fallback is false, so only a stored true passes.
        assertTrue(launcher.preferences.getBoolean("dralalio.launcher.key.ALWAYS_ALLOW_LANDSCAPE_MODE", false));
    }

    @Test
    public void creditsOpenOnTheHomeListAndTheSettingsClose() {
        PreferenceScreen community = open(root(), "KEY_SCREEN_COMMUNITY");
        find(community, "KEY_CREDITS").performClick(null);
        LauncherInitializer launcher = KoinJavaComponent.get(LauncherInitializer.class);
        // The click alone moves the launcher's controller to the CREDITS screen and starts
        // finishing the settings activity.
        assertEquals(ItemKey.CREDITS, launcher.launcherController.getCurrentScreen());
        assertTrue(activity.isFinishing());
    }
}
