/*
 * Checks that Ctrl+A pressed on HomeActivity is consumed as handled and starts an activity with
 * the ACTION_ASSIST action, read from the application's queue of started activities.
 */
package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import dralalio.launcher.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Ctrl+A on the home screen (as a long press on the large FAB) starts the assistant. */
@RunWith(RobolectricTestRunner.class)
public class QuickActionsTest {
    @Test
    public void ctrlAStartsTheAssistant() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The event has zero times, no repeat and META_CTRL_ON, so the handler sees the A key with
        // Ctrl held.
        KeyEvent ctrlA = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0, KeyEvent.META_CTRL_ON);
        // onKeyDown must return true, meaning the home screen handled the key itself.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_A, ctrlA));
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_ASSIST, started.getAction());
    }
}
