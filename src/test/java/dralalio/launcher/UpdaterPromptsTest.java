/*
 * Robolectric tests drive the launcher's updater and read what it does to the card queue
 * (WorkScheduler), the dialog manager and the home list. Two tests build the Koin graph directly
 * with KoinInitializer. The others start HomeActivity, which leaves a graph in GlobalContext, and
 * take the same objects from there. The changelog tests seed a stored version and a first start
 * three days back, then call showChangelog so that the updater, which is already built, looks
 * again. After each test the global Koin is stopped, so every test works on a graph of its own.
 */
package dralalio.launcher;

import static dralalio.launcher.TestSupportKt.koinGet;
import static dralalio.launcher.TestSupportKt.findText;
import static dralalio.launcher.TestSupportKt.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ActionItem;
import app.core.ActionItemArgs;
import app.core.BindingPair;
import app.core.DesktopScreen;
import app.core.DialogConfig;
import app.core.LauncherInitializer;
import app.core.LauncherUpdater;
import app.core.SuggestionType;
import app.core.WorkScheduler;
import dralalio.launcher.core.startup.KoinInitializer;
import dralalio.launcher.dialog.DialogManager;
import dralalio.launcher.ui.HomeActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The updater's home-list cards: the pending changelog, the forced update and set-default. */
@RunWith(RobolectricTestRunner.class)
public class UpdaterPromptsTest {
    /**
     * Preference key for the last changelog version the user has acknowledged; tests write it to
     * set where the queue starts and read it to see what a dismissal stored.
     */
    private static final String KEY_VERSION = "dralalio.launcher.key.CHANGELOG_VERSION_CODE";
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void pendingChangelogIsQueuedUntilEveryVersionIsSeen() {
        Koin koin = new KoinInitializer().create(app);
        SharedPreferences prefs = koinGet(koin, SharedPreferences.class);
        // Version 455 is stored as the last one seen, and the first start lies 259,200,000 ms
        // (three days) back; commit writes both at once, so the next showChangelog reads them.
        prefs.edit().putInt(KEY_VERSION, 455)
                .putLong("dralalio.launcher.key.FIRST_START_TIME", System.currentTimeMillis() - 3 * 86400000L).commit();
        LauncherUpdater updater = koinGet(koin, LauncherUpdater.class);
        WorkScheduler cards = koinGet(koin, WorkScheduler.class);
        // The updater was made at the start, before this version was stored: look again, as its construction does.
        updater.showChangelog();
        // Entries newer than 455 are still unseen, so the changelog card is queued.
        assertTrue(cards.getVisible().contains(SuggestionType.CHANGELOG));

        // Once the newest entry is acknowledged nothing is left: the last version is stored.
        updater.saveChangelogVersion(490);
        // The assertion below expects 498 after this second look, not the 490 that was just saved.
        updater.showChangelog();
        assertEquals(498, prefs.getInt(KEY_VERSION, 0));
        assertFalse(cards.getVisible().contains(SuggestionType.CHANGELOG));
    }

    /** Another launcher is the default home app (alone, this one would be). */
    private void otherHomeIsDefault() {
        ResolveInfo other = new ResolveInfo();
        other.activityInfo = new ActivityInfo();
        other.activityInfo.packageName = "other.launcher";
        other.activityInfo.name = "other.launcher.Home";
        // The shadow package manager now answers the HOME query with this activity as well as the
        // app's own.
        Shadows.shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), other);
    }

    @Test
    public void hidingHomeQueuesTheRequiredUpdateAndSetDefault() {
        Koin koin = new KoinInitializer().create(app);
        LauncherUpdater updater = koinGet(koin, LauncherUpdater.class);
        WorkScheduler cards = koinGet(koin, WorkScheduler.class);
        otherHomeIsDefault();
        // The fixed update deadline has passed, so the update stays required whatever remote config says.
        assertTrue(updater.isUpdateRequired());
        // A single onHidden call queues both cards, with the update required and another home
        // activity registered.
        updater.onHidden();
        assertTrue(cards.getVisible().contains(SuggestionType.UPDATE_LAUNCHER));
        assertTrue(cards.getVisible().contains(SuggestionType.SET_DEFAULT_LAUNCHER));
        // True here means the prompt was shown, and the dialog manager's current sheet is then the
        // update prompt, which is checked by its title.
        assertTrue(updater.showUpdatePromptIfNeeded());
        DialogConfig prompt = (DialogConfig) koinGet(koin, DialogManager.class).currentSheet();
        assertEquals(app.getString(R.string.update_prompt_title), prompt.title.toString());
    }

    @Test
    public void changelogCardOpensItsDialogAndDismissingItStoresTheVersion() {
        // Setting up HomeActivity leaves the app's Koin graph in GlobalContext, so the objects
        // below come from that graph rather than from a new KoinInitializer.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LauncherInitializer launcher = activity.launcher();
        launcher.preferences.edit().putInt(KEY_VERSION, 455)
                .putLong("dralalio.launcher.key.FIRST_START_TIME", System.currentTimeMillis() - 3 * 86400000L).commit();
        Koin koin = GlobalContext.INSTANCE.get();
        // The updater was built during activity setup, before the seeded version existed, so it is
        // asked to look again.
        koinGet(koin, LauncherUpdater.class).showChangelog();
        WorkScheduler cards = koinGet(koin, WorkScheduler.class);
        ActionItemArgs args = new ActionItemArgs(launcher, new BindingPair(SuggestionType.CHANGELOG, null));
        // The card is made from the queue with the activity's launcher in its args, and its click
        // handler is invoked directly; this opens the changelog dialog for the first entry after
        // 455.
        ActionItem card = cards.createCard(SuggestionType.CHANGELOG, args);
        card.onClick.invoke(card, new View(activity));
        assertEquals(app.getString(R.string.changelog_pop_up_date_title),
                ((DialogConfig) launcher.dialogManager.currentSheet()).title.toString());

        findText(activity.getSheetViewHolder().rootView, app.getText(R.string.button_dismiss)).performClick();
        // Lets the work posted by the dismiss button run before the stored version is read.
        ShadowLooper.idleMainLooper();
        // The 460 entry is acknowledged and stored; the next one (470) is queued in its place.
        assertEquals(460, launcher.preferences.getInt(KEY_VERSION, 0));
        assertTrue(cards.getVisible().contains(SuggestionType.CHANGELOG));
    }

    /**
     * Idles the main looper so pending list updates land, then lays the RecyclerView out at 480 by
     * 1600 so that its rows exist as views for findText; it is called again after each change.
     */
    private static View laidOutList(HomeActivity activity) {
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        layOut(list, 480, 1600);
        return list;
    }

    @Test
    public void changelogCardIsAHomeRowWhoseButtonStoresTheVersion() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LauncherInitializer launcher = activity.launcher();
        // Starting from 465 makes 470 the first unseen entry, so its row is on the list.
        launcher.preferences.edit().putInt(KEY_VERSION, 465)
                .putLong("dralalio.launcher.key.FIRST_START_TIME", System.currentTimeMillis() - 3 * 86400000L).commit();
        koinGet(GlobalContext.INSTANCE.get(), LauncherUpdater.class).showChangelog();

        // The title's parent is the row, which also holds the row's button.
        View row = (View) findText(laidOutList(activity), app.getText(R.string.changelog_470_title)).getParent();
        findText(row, app.getText(R.string.button_great)).performClick();
        // 470 is stored and its row leaves; the next entry (490) takes its place.
        assertEquals(470, launcher.preferences.getInt(KEY_VERSION, 0));
        // The list is laid out again so that the removal shows in its views.
        View list = laidOutList(activity);
        assertNull(findText(list, app.getText(R.string.changelog_470_title)));
        assertNotNull(findText(list, app.getText(R.string.changelog_490_title)));
    }

    @Test
    public void setDefaultCardLeavesTheHomePageWhenTheQueueDropsIt() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DesktopScreen screen = activity.launcher().launcherController.getScreen();
        WorkScheduler cards = koinGet(GlobalContext.INSTANCE.get(), WorkScheduler.class);
        otherHomeIsDefault();
        koinGet(GlobalContext.INSTANCE.get(), LauncherUpdater.class).postSetDefaultLauncherEvent();
        // The supplier reads screen.items on each call, so it reflects the screen as it is after
        // each change.
        java.util.function.Supplier<Boolean> shown = () -> screen.items.stream().anyMatch(i -> i instanceof ActionItem
                && ((ActionItem) i).type == SuggestionType.SET_DEFAULT_LAUNCHER);
        assertTrue(shown.get());
        // As the set-default job does once this app is the default home app.
        cards.remove(SuggestionType.SET_DEFAULT_LAUNCHER);
        // Dropping the card from the queue takes it off the home screen without any idling of the
        // looper.
        assertFalse(shown.get());
    }
}
