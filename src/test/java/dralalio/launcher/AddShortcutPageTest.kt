package dralalio.launcher

import android.content.ComponentName
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.AddShortcutItem
import app.core.EmptyLabelItem
import app.core.EnableIntegrationAction
import app.core.ItemKey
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
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The add-shortcut page the FAB opens while it has no action: Sesame's recent shortcuts, grouped by app. */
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

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun layOut(activity: HomeActivity) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 800)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun sesameShortcutsShowOnThePageAndTheChosenOneBecomesTheFabAction() {
        TestBilling.setPaid(BillingManager.SKU_LIFETIME)
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val pages = activity.launcher().launcherController
        waitFor("the apps are read") { activity.launcher().workspace.getVisibleScreens().isNotEmpty() }
        // Sesame's enable button, and Sesame has seen the mail app's inbox used.
        waitFor("pro reaches the Sesame settings") { activity.launcher().flags.getSettings().enabled }
        EnableIntegrationAction(KoinJavaComponent.get(SesameIntegration::class.java), null).invoke(null, null)
        SesameFrontend.addRecentShortcut(ComponentName("com.example.mail", "com.example.mail.Main"),
            SesameShortcut("inbox", "deepLink", "com.example.mail", null, "Inbox", null,
                arrayOf(SesameShortcut.Action("intent:#Intent;component=com.example.mail/.Inbox;end"))))

        // No FAB action yet: the FAB asks for one, and the dialog's button opens the page.
        val fab = FloatingActionButton(activity)
        pages.getScreen().onFabClick(fab)
        layOut(activity)
        find(activity.window.decorView, activity.getString(R.string.pref_add_shortcut))!!.performClick()
        val page = pages.getActiveScreen() as AddShortcutItem
        waitFor("the page lists the shortcut") { pages.listUpdater.items.any { it is ShortcutPreviewItem } }
        val rows = pages.listUpdater.items
        val preview = rows.single { it is ShortcutPreviewItem } as ShortcutPreviewItem
        assertEquals("Inbox", preview.item.title)
        // The group's header names the app the shortcut belongs to.
        val mail = activity.launcher().workspace.getVisibleScreens().single()
        assertSame(mail, (rows[rows.indexOf(preview) - 1] as EmptyLabelItem).session)

        layOut(activity)
        (find(activity.findViewById(R.id.recycler_view), "Inbox")!!.parent as View).performClick()
        val shortcut = activity.launcher().model.fabAction.getItem() as ShortcutItem
        assertSame(preview.item, shortcut)
        assertEquals(ItemKey.HOME, pages.getCurrentScreen())
        assertFalse(pages.getActiveScreen() == page)

        pages.getScreen().onFabClick(fab)
        assertEquals("com.example.mail.Inbox", shadowOf(activity.application).nextStartedActivity.component!!.className)
    }
}
