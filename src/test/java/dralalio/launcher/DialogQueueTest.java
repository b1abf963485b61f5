/*
 * Tests DialogManager's queue of sheets against FakeActivity, which shows the manager's current
 * sheet in its container. setUp creates a fresh manager and puts it into Koin as a root-scope
 * singleton, so the activity resolves this same instance. Each test opens dialogs through the
 * manager and then checks three views of the state. These are currentSheet(), the sheet the
 * activity holds, and the texts findText locates in the activity's views. Dismiss results come
 * back through listener lists that stay empty until a dialog closes.
 */
package dralalio.launcher;

import static dralalio.launcher.TestSupportKt.findText;
import static dralalio.launcher.TestSupportKt.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import app.core.AnalyticsLogger;
import app.core.DialogConfigBuilder;
import app.core.OnboardingDialogAction;
import app.core.SheetBase;

import dralalio.launcher.dialog.DialogInstance;
import dralalio.launcher.dialog.DialogManager;
import dralalio.launcher.ui.FakeActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The dialog queue: DialogConfigBuilder dialogs shown by DialogManager in a started activity. */
@RunWith(RobolectricTestRunner.class)
public class DialogQueueTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private DialogManager manager;
    private boolean startedKoin;

    @Before
    public void setUp() {
        // A new manager for each test, so no queue carries over between tests.
        manager = new DialogManager(ctx, new AnalyticsLogger(ctx, ctx.getSharedPreferences("test", 0)));
        // The activities find the dialog manager in Koin, as in the app.
        Module module = new Module(false);
        // Built by hand from Java: a singleton definition in the root scope whose factory always
        // returns this test's manager, indexed under DialogManager with no qualifier.
        BeanDefinition<DialogManager> definition = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(DialogManager.class), null, (scope, params) -> manager,
                Kind.Singleton, CollectionsKt.emptyList());
        module.saveMapping(BeanDefinitionKt.indexKey(definition.getPrimaryType(), null,
                ScopeRegistry.Companion.getRootScopeQualifier()), new SingleInstanceFactory<>(definition));
        // Starts Koin only if none is running, and records that, so tearDown stops only a Koin
        // this test started. A running Koin, such as the launcher's from an earlier test, gets the
        // module added and stays up.
        if (GlobalContext.INSTANCE.getOrNull() == null) {
            KoinApplication app = KoinApplication.Companion.init();
            app.modules(module);
            GlobalContext.INSTANCE.startKoin(app);
            startedKoin = true;
        } else {
            GlobalContext.INSTANCE.loadKoinModules(module, true);
        }
    }

    @After
    public void tearDown() {
        if (startedKoin) {
            GlobalContext.INSTANCE.stopKoin();
        }
    }

    /**
     * Shows a titled dialog with an okay button; the returned list receives each DialogInstance
     * the dismiss listener gets, so an empty list means the dialog has not closed.
     */
    private static List<DialogInstance> show(DialogManager manager, int title, boolean skipQueue) {
        List<DialogInstance> results = new ArrayList<>();
        manager.show(true, skipQueue, 0, builder -> {
            builder.setTitle(title);
            builder.setPositiveButton(R.string.button_okay);
            builder.setDismissListener((state, result) -> {
                results.add(result);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        return results;
    }


    private static SheetBase shown(FakeActivity activity) {
        // Returns null when the activity holds no sheet view.
        return activity.getSheetViewHolder() == null ? null : activity.getSheetViewHolder().sheet;
    }

    @Test
    public void positiveButtonDeliversPositiveAndTheQueuedDialogComesBack() {
        ActivityController<FakeActivity> controller = Robolectric.buildActivity(FakeActivity.class).setup();
        FakeActivity activity = controller.get();

        List<DialogInstance> first = show(manager, R.string.button_enable, false);
        SheetBase firstSheet = manager.currentSheet();
        // The activity shows the same sheet object the manager reports as current.
        assertSame(firstSheet, shown(activity));
        assertNotNull(findText(activity.getContainer(), ctx.getText(R.string.button_enable)));

        // The second dialog takes the screen; the first waits in the queue and has not closed.
        List<DialogInstance> second = show(manager, R.string.button_disable, true);
        assertSame(manager.currentSheet(), shown(activity));
        // The first dialog's text is off the screen while it waits.
        assertNull(findText(activity.getContainer(), ctx.getText(R.string.button_enable)));
        assertTrue(first.isEmpty());

        // Only the second dialog is on screen, so this okay button is its own.
        View okay = findText(activity.getContainer(), ctx.getText(R.string.button_okay));
        assertNotNull(okay);
        okay.performClick();

        assertEquals(List.of(DialogInstance.POSITIVE), second);
        assertTrue(first.isEmpty());
        // The same sheet object comes back, not a rebuilt one, and it still has not received a
        // result.
        assertSame(firstSheet, manager.currentSheet());
        assertSame(firstSheet, shown(activity));
        assertNotNull(findText(activity.getContainer(), ctx.getText(R.string.button_enable)));
        assertNull(findText(activity.getContainer(), ctx.getText(R.string.button_disable)));
    }

    @Test
    public void aStoppedScreenShowsNothingAndTakesTheCurrentDialogWhenStartedAgain() {
        ActivityController<FakeActivity> controller = Robolectric.buildActivity(FakeActivity.class).setup();
        FakeActivity activity = controller.get();
        // Paused and stopped before anything is shown.
        controller.pause().stop();

        show(manager, R.string.button_enable, false);
        // The manager accepts the dialog while the activity is stopped, but nothing reaches the
        // activity.
        assertNull(shown(activity));

        controller.start().resume();
        // Restarting hands the current sheet to the activity.
        assertSame(manager.currentSheet(), shown(activity));
        assertNotNull(findText(activity.getContainer(), ctx.getText(R.string.button_enable)));
    }

    @Test
    public void dismissingTheLastDialogLeavesTheScreenEmpty() {
        ActivityController<FakeActivity> controller = Robolectric.buildActivity(FakeActivity.class).setup();
        FakeActivity activity = controller.get();
        List<DialogInstance> results = show(manager, R.string.button_enable, false);

        // True here, with one dialog open.
        assertTrue(manager.dismiss(false));

        // Dismissing through the manager reports NEUTRAL, not a button result.
        assertEquals(List.of(DialogInstance.NEUTRAL), results);
        // With the queue empty, nothing is current and the activity's sheet is cleared.
        assertNull(manager.currentSheet());
        assertNull(shown(activity));
        assertNull(findText(activity.getContainer(), ctx.getText(R.string.button_enable)));
    }

    @Test
    public void theOnboardingSheetOpensNotificationAccessAndCloses() {
        ActivityController<FakeActivity> controller = Robolectric.buildActivity(FakeActivity.class).setup();
        FakeActivity activity = controller.get();

        // Enqueued rather than built with show; the sheet's root view is read straight from the
        // activity.
        manager.enqueue(false, new OnboardingDialogAction(null));
        View root = activity.getSheetViewHolder().rootView;
        // Lays the sheet out at 1080 by 1920 before searching it for texts.
        layOut(root, 1080, 1920);
        assertNotNull(findText(root, ctx.getText(R.string.notification_onboarding_title)));

        View allow = findText(root, ctx.getText(R.string.notification_onboarding_button_allow_notification_access));
        assertNotNull(allow);
        allow.performClick();

        // The allow button starts the system's notification listener settings screen and closes
        // the sheet in the same tap.
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, started.getAction());
        assertNull(manager.currentSheet());
        assertNull(shown(activity));
    }
}
