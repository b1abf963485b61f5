/*
 * Starts HomeActivity under Robolectric to check two things about its ScreenController. Key
 * presses and back or HOME intents switch between the HOME and ALL pages. applyItems reports a
 * changed list to the adapter as separate insert, remove and move events rather than one full
 * change. key() builds the key-down events that are passed to onKeyDown.
 */
package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.core.ItemKey;
import app.core.ListItem;
import app.core.ScreenController;
import dralalio.launcher.ui.HomeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The started home screen: its keys move between pages, and the list is updated by a diff. */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {
    private static KeyEvent key(int code, int meta) {
        // Times and repeat count are zero; the tests vary only the key code and meta state.
        return new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, code, 0, meta);
    }

    @Test
    public void keysLeaveTheHomePageAndBackOrHomeReturn() throws InterruptedException {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        ScreenController pages = activity.launcher().launcherController;
        assertEquals(ItemKey.HOME, pages.getCurrentScreen());

        // Ctrl+B is consumed and opens the ALL page.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_B, key(KeyEvent.KEYCODE_B, KeyEvent.META_CTRL_ON)));
        assertEquals(ItemKey.ALL, pages.getCurrentScreen());
        activity.onBackPressed();
        assertEquals(ItemKey.HOME, pages.getCurrentScreen());

        // Tab with no modifier also opens ALL.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_TAB, key(KeyEvent.KEYCODE_TAB, 0)));
        assertEquals(ItemKey.ALL, pages.getCurrentScreen());
        // A HOME press while the launcher shows (focus, past the 300 ms guards) resets to home.
        // The guards read the wall clock, so the test lets 300 ms pass on it.
        activity.onWindowFocusChanged(true);
        // 301 ms is just past the 300 ms guard; the loop below sleeps in 10 ms steps until then.
        long past = System.currentTimeMillis() + 301;
        while (System.currentTimeMillis() < past) Thread.sleep(10);
        // newIntent delivers the HOME intent to the running activity, as a HOME press would.
        controller.newIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        assertEquals(ItemKey.HOME, pages.getCurrentScreen());
    }

    @Test
    public void aChangedListNotifiesOnlyTheRowsThatDiffer() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ScreenController pages = activity.launcher().launcherController;
        List<ListItem> rows = new ArrayList<>();
        // Four rows with ids 1 to 4 form the starting list.
        for (long id = 1; id <= 4; id++) rows.add(new ListItem(null, 0, id));
        pages.applyItems(rows, true);
        List<String> events = new ArrayList<>();
        // Registered after the first apply, so only the second apply's events are recorded; a full
        // onChanged would add "all" and fail the check.
        pages.listUpdater.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeInserted(int start, int count) { events.add("+" + start + "x" + count); }
            @Override public void onItemRangeRemoved(int start, int count) { events.add("-" + start + "x" + count); }
            @Override public void onItemRangeMoved(int from, int to, int count) { events.add(from + ">" + to); }
            @Override public void onChanged() { events.add("all"); }
        });
        // Row 2 goes, row 5 comes at the end, row 4 moves to the front.
        pages.applyItems(Arrays.asList(rows.get(3), rows.get(0), rows.get(2), new ListItem(null, 0, 5)), false);
        assertEquals(4, pages.listUpdater.getItemCount());
        // Trace: [1,2,3,4] gets 5 inserted at 3 to give [1,2,3,5,4], loses 2 at 1 to give
        // [1,3,5,4], then 4 moves from 3 to 0 to give [4,1,3,5].
        assertEquals(Arrays.asList("+3x1", "-1x1", "3>0"), events);
    }
}
