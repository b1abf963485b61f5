package dralalio.launcher

import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps
import android.content.pm.ShortcutInfo
import android.graphics.Rect
import android.os.Bundle
import android.os.UserHandle
import android.os.Process
import android.content.pm.PackageInfo
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.AddShortcutItem
import app.core.EmptyLabelItem
import app.core.DescriptionItem
import app.core.DisableIntegrationAction
import app.core.EnableIntegrationAction
import app.core.ItemKey
import app.core.LauncherActivityItem
import app.core.ShortcutItem
import app.core.ShortcutPreviewItem
import app.core.SesameIntegration
import com.android.billingclient.api.TestBilling
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dralalio.launcher.core.TestLauncherApplication
import dralalio.launcher.purchase.BillingManager
import dralalio.launcher.ui.HomeActivity
import ninja.sesame.lib.bridge.v1.SesameFrontend
import ninja.sesame.lib.bridge.v1.SesameShortcut
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLauncherApps
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.util.concurrent.atomic.AtomicInteger

/**
 * The add-shortcut page the FAB opens while it has no action: Sesame's recent shortcuts and the apps'
 * shortcut-config activities, grouped by app.
 */
@Config(application = AddShortcutPageTest.WithSesame::class)
@RunWith(RobolectricTestRunner::class)
class AddShortcutPageTest {
    /** The mail app and the Sesame app are installed before the launcher starts. */
    class WithSesame : TestLauncherApplication() {
        override fun onCreate() {
            addLauncherActivity(this, "com.example.mail", "Mail")
            shadowOf(packageManager).installPackage(PackageInfo().apply { packageName = "ninja.sesame.app.edge" })
            super.onCreate()
        }
    }

    @After
    fun reset() = TestBilling.reset()

    private fun layOutWindow(activity: HomeActivity) {
        val root = activity.window.decorView
        layOut(root, 480, 800)
        ShadowLooper.idleMainLooper()
    }

    private val sesame get() = KoinJavaComponent.get<SesameIntegration>(SesameIntegration::class.java)

    private fun shortcut(id: String, label: String) = SesameShortcut(id, "deepLink", "com.example.mail", null, label, null,
        arrayOf(SesameShortcut.Action("intent:#Intent;component=com.example.mail/.$label;end")))

    /** Starts the home screen with pro, once the apps are read, and turns the Sesame integration on (its enable button). */
    private fun start(): HomeActivity {
        TestBilling.setPaid(BillingManager.SKU_LIFETIME)
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor("the apps are read") { activity.launcher().workspace.getVisibleScreens().isNotEmpty() }
        waitFor("pro reaches the Sesame settings") { activity.launcher().flags.getSettings().enabled }
        EnableIntegrationAction(sesame, null).invoke(null, null)
        return activity
    }

    /** Opens the page for the FAB action and returns the titles of its offers once they are listed. */
    private fun offers(activity: HomeActivity): List<String> {
        val launcher = activity.launcher()
        val pages = launcher.launcherController
        pages.showPage(pages.getScreen())
        pages.navigate(AddShortcutItem(launcher, launcher.model.fabAction, pages.getScreen()))
        waitFor("the page is built") { pages.listUpdater.items.any { it is DescriptionItem } }
        return pages.listUpdater.items.filterIsInstance<ShortcutPreviewItem>().map { it.item.title }
    }

    @Test
    fun sesameShortcutsShowOnThePageAndTheChosenOneBecomesTheFabAction() {
        val activity = start()
        val pages = activity.launcher().launcherController
        // Sesame has seen the mail app's inbox used.
        SesameFrontend.addRecentShortcut(ComponentName("com.example.mail", "com.example.mail.Main"), shortcut("inbox", "Inbox"))

        // No FAB action yet: the FAB asks for one, and the dialog's button opens the page.
        val fab = FloatingActionButton(activity)
        pages.getScreen().onFabClick(fab)
        layOutWindow(activity)
        findText(activity.window.decorView, activity.getString(R.string.pref_add_shortcut))!!.performClick()
        val page = pages.getActiveScreen() as AddShortcutItem
        waitFor("the page lists the shortcut") { pages.listUpdater.items.any { it is ShortcutPreviewItem } }
        val rows = pages.listUpdater.items
        // The stand-in keeps what it was handed for the whole run: the inbox is the newest.
        val preview = rows.first { it is ShortcutPreviewItem && it.item.title == "Inbox" } as ShortcutPreviewItem
        // The group's header names the app the shortcut belongs to.
        val mail = activity.launcher().workspace.getVisibleScreens().single()
        assertSame(mail, (rows.subList(0, rows.indexOf(preview)).last { it is EmptyLabelItem } as EmptyLabelItem).session)

        layOutWindow(activity)
        (findText(activity.findViewById(R.id.recycler_view), "Inbox")!!.parent as View).performClick()
        val shortcut = activity.launcher().model.fabAction.getItem() as ShortcutItem
        assertSame(preview.item, shortcut)
        assertEquals(ItemKey.HOME, pages.getCurrentScreen())
        assertFalse(pages.getActiveScreen() == page)

        pages.getScreen().onFabClick(fab)
        assertEquals("com.example.mail.Inbox", shadowOf(activity.application).nextStartedActivity.component!!.className)
    }

    @Test
    fun atMostEightPerAppWithoutTheCurrentActionAndNoneWhileTheIntegrationIsOff() {
        val activity = start()
        val mail = ComponentName("com.example.mail", "com.example.mail.Main")
        for (i in 1..10) SesameFrontend.addRecentShortcut(mail, shortcut("s$i", "S$i"))
        activity.launcher().model.fabAction.setItem(sesame.shortcutItemFor(shortcut("s10", "S10")))
        // Newest first; the current action is not offered again, and the app's group stops at eight.
        assertEquals((9 downTo 2).map { "S$it" }, offers(activity))

        DisableIntegrationAction(sesame, null).invoke(null, null)
        assertEquals(emptyList<String>(), offers(activity))
        // Back leaves the page for the home page.
        activity.onBackPressed()
        assertEquals(ItemKey.HOME, activity.launcher().launcherController.getCurrentScreen())
    }

    /**
     * LauncherApps as on a device: a shortcut-config activity is started through an IntentSender,
     * and a shortcut does not start while the launcher is not the default home app.
     */
    @Implements(LauncherApps::class)
    class ConfigActivityShadow : ShadowLauncherApps() {
        @Implementation
        override fun getShortcutConfigActivityIntent(info: LauncherActivityInfo): IntentSender =
            PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                Intent(Intent.ACTION_CREATE_SHORTCUT).setComponent(info.componentName), PendingIntent.FLAG_IMMUTABLE).intentSender

        @Implementation
        override fun startShortcut(packageName: String, shortcutId: String, sourceBounds: Rect?, startActivityOptions: Bundle?, user: UserHandle) {
            throw SecurityException("Caller can't start shortcut")
        }
    }

    @Test
    @Config(shadows = [ConfigActivityShadow::class])
    fun anAppsShortcutConfigActivityIsOfferedAndTheShortcutItMakesIsPinned() {
        val activity = start()
        shadowOf(activity.getSystemService(LauncherApps::class.java)).addShortcutConfigActivity(Process.myUserHandle(),
            launcherActivityInfo(activity, "com.example.mail", "com.example.mail.NewMessage", "New message"))
        offers(activity)
        val rows = activity.launcher().launcherController.listUpdater.items
        val offer = rows.indexOfFirst { it is ShortcutPreviewItem && it.item is LauncherActivityItem }
        layOutWindow(activity)
        activity.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(offer)!!.itemView.performClick()

        // The config activity makes the shortcut and hands it back as a pin request, which is accepted and stored.
        val home = activity.launcher().homeRestarter
        waitFor("the home activity waits for the config activity") { home.pendingListeners.any { it.javaClass.simpleName == "PendingResultListener" } }
        val info = ShortcutInfo.Builder(activity, "s1").setShortLabel("New message").setIntent(Intent(Intent.ACTION_VIEW)).build()
        val accepted = AtomicInteger()
        val result = Intent().putExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST, pinRequest(activity, info, accepted))
        ReflectionHelpers.callInstanceMethod<Unit>(activity, "onActivityResult", ClassParameter.from(Int::class.javaPrimitiveType, ShortcutPreviewItem.REQUEST_CONFIGURE_SHORTCUT),
            ClassParameter.from(Int::class.javaPrimitiveType, Activity.RESULT_OK), ClassParameter.from(Intent::class.java, result))
        waitFor("the shortcut is pinned and stored") { activity.launcher().workspace.getWorkspaceItems().any { it.shortcutId == "s1" } }
        assertEquals(1, accepted.get())
        // Tapped while the launcher is not the default home app, it says why it does not start.
        val dialogs = activity.launcher().dialogManager
        assertNull(dialogs.currentSheet())
        activity.launcher().workspace.getWorkspaceItems().single { it.shortcutId == "s1" }.bindView(activity.launcher(), null, null, null)
        assertNotNull(dialogs.currentSheet())
    }
}
