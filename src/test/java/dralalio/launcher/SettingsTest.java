package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.BasePreference;
import app.core.PreferenceScreen;
import de.Maxr1998.modernpreferences.PreferencesAdapter;
import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.settings.SettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The settings as the app opens them: the root page, a page opened from it, and Back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void theRootPageOpensTheLookPageAndBackReturnsToIt() {
        LauncherApplication.getInstance(RuntimeEnvironment.getApplication());
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferencesAdapter adapter = activity.contentBinding.getAdapter();
        PreferenceScreen root = adapter.getCurrentScreen();
        assertEquals("KEY_SCREEN_ROOT", root.key);
        // Unpaid: the title names the free version.
        assertTrue(root.title.toString().contains(activity.getString(R.string.free_version_name)));
        PreferenceScreen look = null;
        for (BasePreference preference : root.preferences) {
            if (preference.key.equals("KEY_SCREEN_LOOK")) {
                look = (PreferenceScreen) preference;
            }
        }
        adapter.openScreen(look);
        ShadowLooper.idleMainLooper();
        assertEquals("KEY_SCREEN_LOOK", activity.contentBinding.getAttachTask().getPreference().key);
        activity.onBackPressed();
        assertEquals("KEY_SCREEN_ROOT", activity.contentBinding.getAttachTask().getPreference().key);
    }
}
