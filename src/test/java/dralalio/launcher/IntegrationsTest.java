/*
 * Exercises the launcher's hooks into outside apps and system services under Robolectric. Each
 * test drives real activities, services and Koin-held objects, then idles the main looper so
 * posted work runs. Helpers install packages with a package-added broadcast, switch the pro state
 * through TestBilling and build the plugin edit intent. TestBilling is reset after every test
 * because its paid state is set through static calls and would otherwise carry over. A
 * WallpaperManager shadow hands out set colours and records colour listeners, so the test can fire
 * a wallpaper change itself.
 */
package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionGroupInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import app.core.BackgroundGestureView;
import app.core.BasePreference;
import app.core.DialogConfig;
import app.core.EnableIntegrationAction;
import app.core.LauncherInitializer;
import app.core.PreferenceScreen;
import app.core.ProManager;
import app.core.SesameIntegration;
import app.core.ShortcutItem;
import app.core.SuggestionType;
import app.core.SwitchPreference;
import app.core.ThemeColors;
import app.core.WorkScheduler;
import com.android.billingclient.api.TestBilling;
import de.Maxr1998.modernpreferences.PreferencesAdapter;
import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.dialog.DialogManager;
import dralalio.launcher.lock_screen.LockScreenService;
import dralalio.launcher.purchase.BillingManager;
import dralalio.launcher.settings.SettingsActivity;
import dralalio.launcher.ui.HomeActivity;
import dralalio.launcher.ui.PermissionUsageActivity;
import java.util.ArrayList;
import java.util.List;
import ninja.sesame.lib.bridge.v1.SesameShortcut;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;
import org.robolectric.shadow.api.Shadow;

/** The outside hooks: Tasker's profile edit, the lock action, permission usage, wallpaper colours, Sesame. */
@RunWith(RobolectricTestRunner.class)
public class IntegrationsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        TestBilling.reset();
    }

    /**
     * Installs the package and then sends the package-added broadcast with a package: URI, as the
     * system does after an install, so receivers watching installs react. Idling delivers the
     * broadcast before the method returns.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
        ShadowLooper.idleMainLooper();
    }

    /** The pro state reaches the cards through background work: waits a bounded time for it. */
    private static void eventually(java.util.function.BooleanSupplier condition) {
        // Polls at most 500 times with 10 ms sleeps, about five seconds in all. Each round idles
        // the looper so main-thread callbacks from background work are delivered. The final assert
        // fails the test if the condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Makes sure the launcher and its Koin graph exist, then returns the ProManager. With paid
     * true it marks the lifetime product as bought and calls refresh so the manager reads it
     * again. With false, billing is left as it is.
     */
    private ProManager pro(boolean paid) {
        LauncherApplication.getInstance(app);
        ProManager pro = KoinJavaComponent.get(ProManager.class);
        if (paid) {
            TestBilling.setPaid(BillingManager.SKU_LIFETIME);
            pro.refresh();
        }
        ShadowLooper.idleMainLooper();
        return pro;
    }

    /**
     * Packs a profile id, an enable flag and one component in short form into the bundle extra of
     * the edit-setting intent. It then starts HomeActivity with that intent and idles so the
     * activity's result is set.
     */
    private Activity taskerEdit(String uuid) {
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        bundle.putBoolean("enable", true);
        bundle.putStringArrayList("components", new ArrayList<>(List.of("com.example.mail/.Main")));
        Intent edit = new Intent("com.twofortyfouram.locale.intent.action.EDIT_SETTING")
                .setComponent(new ComponentName(app, "dralalio.launcher.contextual.tasker.EnableProfileEditActivity"))
                .putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", bundle);
        Activity activity = Robolectric.buildActivity(HomeActivity.class, edit).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void aTaskerEditReturnsTheProfileOnlyWithPro() {
        install("net.dinglisch.android.taskerm");
        pro(false);
        // Both attempts use the same id "p1", so only the pro state differs between the refused
        // edit and the accepted one.
        Activity refused = taskerEdit("p1");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(refused).getResultCode());
        assertEquals(app.getString(R.string.purchase_pro_required), ShadowToast.getTextOfLatestToast());

        pro(true);
        Activity edit = taskerEdit("p1");
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        Intent result = shadowOf(edit).getResultIntent();
        Bundle profile = result.getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");
        assertEquals("p1", profile.getString("uuid"));
        assertTrue(profile.getBoolean("enable"));
        // The short form "com.example.mail/.Main" comes back expanded, with the leading dot
        // replaced by the package, and the blurb is "enable " followed by the id.
        assertEquals(List.of("com.example.mail/com.example.mail.Main"), profile.getStringArrayList("components"));
        assertEquals("enable p1", result.getStringExtra("com.twofortyfouram.locale.intent.extra.BLURB"));
    }

    private static BasePreference find(PreferenceScreen screen, String key) {
        // Returns the first preference with the key; orElseThrow fails with NoSuchElementException
        // if the screen has none.
        return screen.preferences.stream().filter(p -> p.key.equals(key)).findFirst().orElseThrow();
    }

    /**
     * Sends two down-up pairs at one point. Each up comes 50 ms after its down, and the second
     * down comes 150 ms after the first, so the two taps count as a double tap. Times come from
     * uptimeMillis, the clock that MotionEvent times use.
     */
    private static void doubleTap(BackgroundGestureView view) {
        long t = SystemClock.uptimeMillis();
        long[][] taps = {{t, t}, {t, t + 50}, {t + 150, t + 150}, {t + 150, t + 200}};
        for (int i = 0; i < 4; i++) {
            int action = i % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP;
            view.onTouchEvent(MotionEvent.obtain(taps[i][0], taps[i][1], action, 10f, 10f, 0));
        }
        // Runs whatever the gesture posted before the caller inspects dialogs or services.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theEnabledLockActionLocksThroughTheServiceAndWithoutItShowsTheRootDialog() {
        LauncherApplication.getInstance(app);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferencesAdapter adapter = settings.contentBinding.getAdapter();
        PreferenceScreen features = (PreferenceScreen) find(adapter.getCurrentScreen(), "KEY_SCREEN_FEATURE");
        adapter.openScreen(features);
        SwitchPreference lock = (SwitchPreference) find(features, "dralalio.launcher.key.LOCK_SCREEN_ACTION_ENABLED");
        // Before the switch is turned on, its summary already says root is required.
        assertTrue(lock.summary.toString().contains(app.getString(R.string.root_required)));
        lock.performClick(null);
        ShadowLooper.idleMainLooper();
        LauncherInitializer launcher = KoinJavaComponent.get(LauncherInitializer.class);
        // After the click, the lock action's state is read back through searchProvider, which must
        // report it enabled.
        assertTrue(launcher.searchProvider.isEnabled());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup root = home.getRootView();
        // The background gesture view is taken as the first child of the home root; the cast fails
        // if the layout order changes.
        BackgroundGestureView background = (BackgroundGestureView) root.getChildAt(0);
        doubleTap(background);
        DialogManager dialogs = KoinJavaComponent.get(DialogManager.class);
        // With no lock service connected, the double tap falls back to a dialog titled with the
        // root-access-denied text.
        DialogConfig dialog = (DialogConfig) dialogs.currentSheet();
        assertEquals(app.getText(R.string.root_access_denied), dialog.title);

        // Once the accessibility service is created and connected, the same gesture goes through
        // it and performs exactly one lock-screen global action.
        LockScreenService service = Robolectric.setupService(LockScreenService.class);
        service.onServiceConnected();
        doubleTap(background);
        assertEquals(List.of(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN),
                shadowOf(service).getGlobalActionsPerformed());
    }

    @Test
    public void permissionUsageShowsTheGroupsDetailsAndFinishesOnDismiss() {
        // Each row holds the group name, the label registered for it and the expected details
        // text; contacts has no text of its own and expects the unknown one.
        String[][] groups = {
                {"android.permission-group.CALENDAR", "Calendar", app.getString(R.string.permission_details_calendar)},
                {"android.permission-group.LOCATION", "Location", app.getString(R.string.permission_details_location)},
                {"android.permission-group.CONTACTS", "Contacts", app.getString(R.string.permission_details_unknown)}};
        LauncherApplication.getInstance(app);
        DialogManager dialogs = KoinJavaComponent.get(DialogManager.class);
        for (String[] group : groups) {
            PermissionGroupInfo info = new PermissionGroupInfo();
            info.name = group[0];
            info.packageName = "android";
            info.nonLocalizedLabel = group[1];
            // Registering the group with its label lets the activity show that label as the dialog
            // title.
            shadowOf(app.getPackageManager()).addPermissionGroupInfo(info);
            Intent intent = new Intent(Intent.ACTION_VIEW_PERMISSION_USAGE)
                    .putExtra(Intent.EXTRA_PERMISSION_GROUP_NAME, group[0]);
            PermissionUsageActivity activity = Robolectric.buildActivity(PermissionUsageActivity.class, intent).setup().get();
            DialogConfig dialog = (DialogConfig) dialogs.currentSheet();
            assertEquals(group[1], dialog.title.toString());
            assertEquals(group[2], dialog.message.toString());
            // The activity stays open while its sheet is shown and finishes once the sheet is
            // dismissed, so each round of the loop builds a new activity.
            assertFalse(activity.isFinishing());
            dialogs.dismiss(false);
            assertTrue(activity.isFinishing());
        }
    }

    /** The system's wallpaper service: the colours of the current wallpaper and who listens for changes. */
    @Implements(WallpaperManager.class)
    public static class WallpaperColorsShadow extends ShadowWallpaperManager {
        /**
         * Static, so the test can set colours before the activity asks for them; null makes the
         * shadow report no wallpaper colours.
         */
        static WallpaperColors colors;
        /**
         * Kept per shadow, so the test reads the listeners through the shadow of the same
         * WallpaperManager that the app registered with.
         */
        final List<WallpaperManager.OnColorsChangedListener> listeners = new ArrayList<>();

        @Implementation
        protected WallpaperColors getWallpaperColors(int which) {
            // Returns the set colours whichever wallpaper is asked for.
            return colors;
        }

        @Implementation
        protected void addOnColorsChangedListener(WallpaperManager.OnColorsChangedListener listener, Handler handler) {
            // Records the listener and ignores the handler, so listeners run only when the test
            // calls them, on the test thread.
            listeners.add(listener);
        }
    }

    @Test
    @Config(shadows = WallpaperColorsShadow.class)
    public void aWallpaperChangeRetintsTheHome() throws InterruptedException {
        // Starts with no colours, so the tint read before the change is not taken from the green
        // set below.
        WallpaperColorsShadow.colors = null;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int before = home.backgroundTintView.tintColor;

        WallpaperColorsShadow.colors = new WallpaperColors(Color.valueOf(Color.rgb(20, 120, 40)), null, null);
        WallpaperColorsShadow system = Shadow.extract(WallpaperManager.getInstance(app));
        // Starting the home registers exactly one colour listener.
        assertEquals(1, system.listeners.size());
        for (WallpaperManager.OnColorsChangedListener listener : system.listeners) {
            // Fires the change directly, as the system would after a new wallpaper is set.
            listener.onColorsChanged(WallpaperColorsShadow.colors, WallpaperManager.FLAG_SYSTEM);
        }
        LauncherInitializer launcher = KoinJavaComponent.get(LauncherInitializer.class);
        // The palette is read off the main thread; the home follows once the theme is published.
        for (int i = 0; i < 500 && launcher.themeManager.colors.getValue() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        // The expected colour is derived from the published colours with the same ThemeColors.of
        // mapping.
        int tint = ThemeColors.of(launcher.themeManager.colors.getValue()).backgroundColor;
        // Masking with 0xFFFFFF keeps only the RGB bits and drops the alpha byte.
        assertNotEquals(before & 0xFFFFFF, tint & 0xFFFFFF);
        // The view keeps its own alpha (the tint fades in and out); the colour is the theme's.
        assertEquals(tint & 0xFFFFFF, home.backgroundTintView.tintColor & 0xFFFFFF);
    }

    @Test
    public void withSesameInstalledItsCardsShowAndItsShortcutsRunThroughIt() {
        // Once the integration's package is installed and pro is off, the promotion card is
        // expected to appear.
        install("ninja.sesame.app.edge");
        ProManager pro = pro(false);
        SesameIntegration sesame = KoinJavaComponent.get(SesameIntegration.class);
        WorkScheduler cards = KoinJavaComponent.get(WorkScheduler.class);
        // The visible cards are updated through background work, hence the bounded wait instead of
        // a direct check.
        eventually(() -> cards.getVisible().contains(SuggestionType.SESAME_PRO_PROMOTION));

        TestBilling.setPaid(BillingManager.SKU_LIFETIME);
        pro.refresh();
        // After the purchase, the promotion card goes away and the permission prompt takes its
        // place.
        eventually(() -> !cards.getVisible().contains(SuggestionType.SESAME_PRO_PROMOTION));
        assertTrue(cards.getVisible().contains(SuggestionType.SESAME_PERMISSION_PROMPT));

        // Enabling the integration makes it ready and removes the permission prompt at once, with
        // no wait.
        new EnableIntegrationAction(sesame, null).invoke(null, null);
        assertTrue(sesame.isReady());
        assertFalse(cards.getVisible().contains(SuggestionType.SESAME_PERMISSION_PROMPT));
        // The shortcut's single action is an intent URI that names the mail component.
        ShortcutItem shortcut = sesame.shortcutItemFor(new SesameShortcut("s1", "appComponent", "com.example.mail",
                "com.example.mail/.Main", "Mail", null,
                new SesameShortcut.Action[] {new SesameShortcut.Action("intent:#Intent;component=com.example.mail/.Main;end")}));
        // Here bindView with all-null arguments is what starts the shortcut's intent. The started
        // component's class comes back expanded to com.example.mail.Main.
        shortcut.bindView(null, null, null, null);
        assertEquals("com.example.mail.Main", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
