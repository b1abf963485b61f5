/*
 * Opens AddItemActivity with an intent carrying a pin-item request for a shortcut with id s1, then
 * presses its buttons, found by their visible text. The AtomicInteger handed to pinRequest is read
 * as the number of accepts. OK must raise it to 1, start a home intent and eventually put s1 into
 * the workspace. Cancel must leave it at 0, finish the activity and start nothing.
 */
package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.view.View;
import android.widget.TextView;

import dralalio.launcher.shortcut.AddItemActivity;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** A pin-shortcut request: AddItemActivity previews it; OK accepts it, goes home and the shortcut appears; cancel only finishes. */
@RunWith(RobolectricTestRunner.class)
public class PinShortcutTest {
    /**
     * JUnit creates one instance per test method, so each test starts with a count of 0.
     */
    private final AtomicInteger accepted = new AtomicInteger();

    private AddItemActivity open() throws Exception {
        ShortcutInfo info = new ShortcutInfo.Builder(RuntimeEnvironment.getApplication(), "s1")
                .setShortLabel("Short").setLongLabel("Compose mail")
                .setIntent(new Intent(Intent.ACTION_VIEW)).build();
        LauncherApps.PinItemRequest request = TestSupportKt.pinRequest(RuntimeEnvironment.getApplication(), info, accepted);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddItemActivity.class)
                .putExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST, request);
        ActivityController<AddItemActivity> c = Robolectric.buildActivity(AddItemActivity.class, intent).setup();
        // Idling after setup lets work the activity posted to the main looper run before buttons
        // are looked up.
        ShadowLooper.idleMainLooper();
        return c.get();
    }

    private View button(AddItemActivity activity, int label) {
        String text = activity.getString(label);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // Matches views whose text contains the label, ignoring case. found.get(0) throws if
        // nothing matched.
        activity.getRootView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void okAcceptsThePreviewedShortcutAndGoesHome() throws Exception {
        AddItemActivity activity = open();
        TextView label = activity.getRootView().findViewById(R.id.content_text_view);
        // The preview shows the long label, not the short one.
        assertEquals("Compose mail", label.getText().toString());
        button(activity, R.string.button_okay).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, accepted.get());
        Intent home = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        app.core.WorkspaceModel workspace = dralalio.launcher.core.LauncherApplication.getInstance(activity).workspace;
        // The workspace item arrives after the accept, so this polls up to 500 times, 10 ms apart,
        // idling the looper each round.
        for (int i = 0; i < 500 && workspace.getWorkspaceItems().isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals("s1", workspace.getWorkspaceItems().get(0).shortcutId);
    }

    @Test
    public void cancelFinishesWithoutPinning() throws Exception {
        AddItemActivity activity = open();
        button(activity, R.string.button_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, accepted.get());
        assertTrue(activity.isFinishing());
        // The started-activity queue is empty: cancelling launches nothing, not even the home
        // screen.
        assertFalse(org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity() != null);
    }
}
