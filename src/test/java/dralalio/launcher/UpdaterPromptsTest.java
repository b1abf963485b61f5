package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import app.core.LauncherUpdater;
import app.core.SuggestionType;
import app.core.WorkScheduler;
import dralalio.launcher.core.startup.KoinInitializer;
import kotlin.jvm.JvmClassMappingKt;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The updater's home-list cards: the pending changelog, the forced update and set-default. */
@RunWith(RobolectricTestRunner.class)
public class UpdaterPromptsTest {
    private static final String KEY_VERSION = "dralalio.launcher.key.CHANGELOG_VERSION_CODE";
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    private static <T> T get(Koin koin, Class<T> type) {
        return koin.get(JvmClassMappingKt.getKotlinClass(type), null, null);
    }

    @Test
    public void pendingChangelogIsQueuedUntilEveryVersionIsSeen() {
        Koin koin = new KoinInitializer().create(app);
        SharedPreferences prefs = get(koin, SharedPreferences.class);
        prefs.edit().putInt(KEY_VERSION, 455)
                .putLong("dralalio.launcher.key.FIRST_START_TIME", System.currentTimeMillis() - 3 * 86400000L).commit();
        LauncherUpdater updater = get(koin, LauncherUpdater.class);
        WorkScheduler cards = get(koin, WorkScheduler.class);
        // The updater was made at the start, before this version was stored: look again, as its construction does.
        updater.showChangelog();
        assertTrue(cards.getVisible().contains(SuggestionType.CHANGELOG));

        // Once the newest entry is acknowledged nothing is left: the last version is stored.
        updater.saveChangelogVersion(490);
        updater.showChangelog();
        assertEquals(498, prefs.getInt(KEY_VERSION, 0));
        assertFalse(cards.getVisible().contains(SuggestionType.CHANGELOG));
    }

    @Test
    public void hidingHomeQueuesTheRequiredUpdateAndSetDefault() {
        Koin koin = new KoinInitializer().create(app);
        LauncherUpdater updater = get(koin, LauncherUpdater.class);
        WorkScheduler cards = get(koin, WorkScheduler.class);
        // Another launcher is the default home app (alone, this one would be).
        ResolveInfo other = new ResolveInfo();
        other.activityInfo = new ActivityInfo();
        other.activityInfo.packageName = "other.launcher";
        other.activityInfo.name = "other.launcher.Home";
        Shadows.shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), other);
        // The fixed update deadline has passed, so the update stays required whatever remote config says.
        assertTrue(updater.isUpdateRequired());
        updater.onHidden();
        assertTrue(cards.getVisible().contains(SuggestionType.UPDATE_LAUNCHER));
        assertTrue(cards.getVisible().contains(SuggestionType.SET_DEFAULT_LAUNCHER));
        assertTrue(updater.showUpdatePromptIfNeeded());
    }
}
