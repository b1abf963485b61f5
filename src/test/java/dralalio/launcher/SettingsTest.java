/*
 * Opens the settings the way the home screen does, with Ctrl+S, and replays the started intent
 * into SettingsActivity. From the root screen, visit() recursively opens every nested
 * PreferenceScreen through the adapter, checks the attached page's key, and records it in opened.
 * It then presses Back and expects the parent's key again. A final Back on the root must finish
 * the activity. Along the way the test checks a flag written when the settings open, the toolbar's
 * shape background, and the free-version title while unpaid.
 */
package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import app.core.BasePreference;
import app.core.PreferenceScreen;
import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.settings.SettingsActivity;
import dralalio.launcher.ui.HomeActivity;
import dralalio.launcher.ui.SettingsToolbar;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The settings as the home screen opens them: every page opens from its parent, and Back walks up. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private SettingsActivity activity;
    private final List<String> opened = new ArrayList<>();

    /**
     * Returns the key of the preference that the content binding's attach task currently shows.
     * visit compares it after each open and after each Back.
     */
    private String current() {
        return activity.contentBinding.getAttachTask().getPreference().key;
    }

    /** Opens each page below screen, the pages below it in turn, and goes Back to screen after each. */
    private void visit(PreferenceScreen screen) {
        for (BasePreference preference : screen.preferences) {
            if (preference instanceof PreferenceScreen) {
                activity.contentBinding.getAdapter().openScreen((PreferenceScreen) preference);
                // Idling lets the screen switch finish before the current key is read.
                ShadowLooper.idleMainLooper();
                assertEquals(preference.key, current());
                opened.add(preference.key);
                // Recurses into the page just opened, so pages below it are visited before its
                // next sibling.
                visit(activity.contentBinding.getAdapter().getCurrentScreen());
                activity.onBackPressed();
                ShadowLooper.idleMainLooper();
                assertEquals(screen.key, current());
            }
        }
    }

    @Test
    public void ctrlSOnTheHomeScreenOpensTheSettingsWhosePagesOpenAndBackWalksUp() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        home.onKeyDown(KeyEvent.KEYCODE_S, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S, 0, KeyEvent.META_CTRL_ON));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // Opening the settings must have set SETTINGS_OPENED in the launcher preferences.
        assertTrue(LauncherApplication.getInstance(RuntimeEnvironment.getApplication()).preferences
                .getBoolean("dralalio.launcher.key.SETTINGS_OPENED", false));

        activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        PreferenceScreen root = activity.contentBinding.getAdapter().getCurrentScreen();
        assertEquals("KEY_SCREEN_ROOT", root.key);
        // The page's toolbar background is the rounded settings toolbar.
        SettingsToolbar toolbar = activity.findViewById(R.id.toolbar_background);
        assertSame(toolbar.materialShapeDrawable, toolbar.getBackground());
        // Unpaid: the title names the free version.
        assertTrue(root.title.toString().contains(activity.getString(R.string.free_version_name)));
        visit(root);
        // This is the complete visit order, so adding, removing or reordering a page anywhere
        // under the root changes this list.
        assertEquals(Arrays.asList("KEY_SCREEN_FEATURE", "KEY_SCREEN_LOOK", "KEY_SCREEN_COMMUNITY",
                "KEY_SCREEN_ADVANCED", "KEY_SCREEN_NOTIFICATION_SUMMARY"), opened);
        // Back on the root leaves the settings.
        activity.onBackPressed();
        // Back from the root must end the activity rather than open another page.
        assertTrue(activity.isFinishing());
    }
}
