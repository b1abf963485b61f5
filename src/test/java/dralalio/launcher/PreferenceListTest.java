/*
 * Builds preference screens by hand, shows them through PreferencesAdapter in a RecyclerView laid
 * out at 1080 by 1920, and clicks rows by adapter position. The checks cover stored switch values,
 * dependency enabling, sub-screen navigation and going back, a change listener refusing a change,
 * and a click handler seeing the new state. Switches are read back from the default shared
 * preferences file, named from the package plus "_preferences". Builder key checks are tested
 * separately.
 */
package dralalio.launcher;

import static dralalio.launcher.TestSupportKt.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.core.BasePreference;
import app.core.PreferenceScreen;
import app.core.SwitchPreference;
import de.Maxr1998.modernpreferences.PreferencesAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings list: screens built by the first commit's builder, shown and clicked through the adapter. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceListTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Without the layout pass no view holders exist, so row would have nothing to return.
     */
    private static RecyclerView show(Context ctx, PreferencesAdapter adapter) {
        RecyclerView list = new RecyclerView(ctx);
        list.setLayoutManager(new LinearLayoutManager(ctx));
        list.setAdapter(adapter);
        relayout(list);
        return list;
    }

    private static void relayout(RecyclerView list) {
        layOut(list, 1080, 1920);
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // this throws a NullPointerException there.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void switchStoresItsValueAndSubScreenOpensAndBackWalksUp() {
        PreferenceScreen.Builder root = new PreferenceScreen.Builder(ctx, "KEY_SCREEN_ROOT");
        root.title = "Settings";
        SwitchPreference search = new SwitchPreference("dralalio.launcher.key.HOME_SEARCH");
        search.title = "Search";
        root.addPreference(search);
        BasePreference follower = new BasePreference("KEY_FOLLOWER");
        follower.title = "Follows search";
        follower.dependencyKey = "dralalio.launcher.key.HOME_SEARCH";
        root.addPreference(follower);
        // The sub-screen builder reuses the root's context. The built screen is added to root as a
        // row that opens it.
        PreferenceScreen.Builder sub = new PreferenceScreen.Builder(root.context, "KEY_SCREEN_LOOK");
        sub.title = "Look";
        BasePreference font = new BasePreference("KEY_CHANGE_FONT");
        font.title = "Font";
        sub.addPreference(font);
        PreferenceScreen look = sub.build();
        root.addPreference(look);
        PreferenceScreen rootScreen = root.build();

        PreferencesAdapter adapter = new PreferencesAdapter();
        adapter.setRootScreen(rootScreen);
        RecyclerView list = show(ctx, adapter);
        // Three rows: the switch, its follower and the Look sub-screen.
        assertEquals(3, list.getChildCount());
        // The follower depends on HOME_SEARCH, which starts without a stored value and reads as
        // false, so it starts disabled.
        assertFalse(follower.enabled);

        // The click toggles the switch on, stores true and enables the dependant.
        row(list, 0).performClick();
        SharedPreferences prefs = ctx.getSharedPreferences(ctx.getPackageName() + "_preferences", 0);
        assertTrue(prefs.getBoolean("dralalio.launcher.key.HOME_SEARCH", false));
        assertTrue(search.checked);
        assertTrue(follower.enabled);

        // Row 2 is the sub-screen. The relayout gives the new screen's rows their view holders.
        row(list, 2).performClick();
        relayout(list);
        assertSame(look, adapter.getCurrentScreen());
        assertEquals("Font", ((PreferencesAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0))
                .title.getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());
        // goBack returns true while a parent screen exists and false at the root.
        assertTrue(adapter.goBack());
        assertSame(rootScreen, adapter.getCurrentScreen());
        assertFalse(adapter.goBack());
    }

    @Test
    public void refusedChangeKeepsSwitchAndStoredValue() {
        PreferenceScreen.Builder root = new PreferenceScreen.Builder(ctx, "KEY_SCREEN_FEATURE");
        SwitchPreference dots = new SwitchPreference("dralalio.launcher.key.NOTIFICATION_DOTS");
        // The listener returns false, refusing every change.
        dots.checkedChangeListener = (p, holder, checked) -> false;
        root.addPreference(dots);
        PreferencesAdapter adapter = new PreferencesAdapter();
        adapter.setRootScreen(root.build());
        RecyclerView list = show(ctx, adapter);
        row(list, 0).performClick();
        // After the refusal, the key is not even written as false: the stored value stays absent.
        assertFalse(dots.checked);
        assertFalse(ctx.getSharedPreferences(ctx.getPackageName() + "_preferences", 0)
                .contains("dralalio.launcher.key.NOTIFICATION_DOTS"));
    }

    /** A switch's click handler (the Look page's desktop labels) reads the state the click stored. */
    @Test
    public void switchClickHandlerSeesTheNewState() {
        PreferenceScreen.Builder root = new PreferenceScreen.Builder(ctx, "KEY_SCREEN_LOOK");
        SwitchPreference labels = new SwitchPreference("dralalio.launcher.key.HIDE_DESKTOP_LABELS");
        boolean[] seen = new boolean[1];
        labels.clickHandler = (p, holder) -> {
            // Reads the stored value at click time. The result reaching true shows the switch's
            // value was stored before the handler ran.
            seen[0] = p.getPrefs().getBoolean("dralalio.launcher.key.HIDE_DESKTOP_LABELS", false);
            return false;
        };
        root.addPreference(labels);
        PreferencesAdapter adapter = new PreferencesAdapter();
        adapter.setRootScreen(root.build());
        row(show(ctx, adapter), 0).performClick();
        assertTrue(labels.checked);
        assertTrue(seen[0]);
    }

    @Test
    public void builderRejectsRootAndDuplicateKeys() {
        PreferenceScreen.Builder root = new PreferenceScreen.Builder(ctx, "KEY_SCREEN_ROOT");
        root.addPreference(new BasePreference("KEY_HELP"));
        try {
            // A second preference with the same key is refused with UnsupportedOperationException.
            root.addPreference(new BasePreference("KEY_HELP"));
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        try {
            // The key "root" is refused too, with a message mentioning sub-screen.
            root.addPreference(new BasePreference("root"));
            fail();
        } catch (UnsupportedOperationException expected) {
            assertTrue(expected.getMessage().contains("sub-screen"));
        }
    }
}
