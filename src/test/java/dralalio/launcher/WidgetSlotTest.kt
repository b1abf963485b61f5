/*
 * Exercises the home page's widget slot through a fully set-up HomeActivity, with Robolectric
 * shadows of AppWidgetManager and of the widget host taking the system's part. Each test installs
 * providers, opens the widget chooser and picks an entry. It then answers the bind request the
 * launcher starts, as the system's permission screen would, and polls until the slot and the
 * workspace reflect the change. The helpers drive the launcher's dialog manager directly: pick
 * answers a list sheet and pressPositive confirms a dialog.
 */
package dralalio.launcher

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Process
import android.view.View
import android.widget.FrameLayout
import app.core.AnalyticsConsentDialog
import app.core.AppOptionsSheet
import app.core.BottomSheet
import app.core.DesktopScreen
import app.core.DialogConfig
import app.core.ItemKey
import app.core.ItemUpdater
import app.core.LauncherEventType
import app.core.LauncherInitializer
import app.core.ParentState
import app.core.ResizableWidgetHost
import app.core.WidgetRow
import app.core.WidgetsClickListener
import dralalio.launcher.dialog.DialogInstance
import dralalio.launcher.ui.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The home page's widget slot: a widget chosen for it is bound and shown; it can be removed and replaced. */
@RunWith(RobolectricTestRunner::class)
class WidgetSlotTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own activity and launcher.
     */
    private val activity: HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    private val launcher: LauncherInitializer = activity.launcher()
    private val screen: DesktopScreen = launcher.launcherController.getScreen()
    private val widgets = shadowOf(AppWidgetManager.getInstance(launcher.context))

    /**
     * Providers installed so far in this test; the first install is given widget id 1, the second
     * id 2.
     */
    private var installed = 0

    /**
     * Registers the provider both as installed and for the current user profile, so either lookup
     * finds it, with a minimum size of 200 by 100.
     */
    private fun install(label: String): AppWidgetProviderInfo {
        val info = AppWidgetProviderInfo()
        info.provider = ComponentName(launcher.context.packageName, "widget.$label")
        info.minWidth = 200
        info.minHeight = 100
        info.providerInfo = ActivityInfo().apply {
            packageName = launcher.context.packageName
            name = "widget.$label"
            nonLocalizedLabel = label
            applicationInfo = launcher.context.applicationInfo
        }
        widgets.addInstalledProvider(info)
        widgets.addInstalledProvidersForProfile(Process.myUserHandle(), info)
        // The host's next widget id: one for each provider.
        shadowOf(launcher.getWidgetManager().appWidgetHost).setAppWidgetIdToAllocate(++installed)
        return info
    }

    /**
     * Runs up to 500 rounds of the main looper, checking done after each round and sleeping 10 ms
     * between them, about five seconds in all.
     */
    private fun await(done: () -> Boolean) {
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("not done within 5 s")
    }

    /**
     * Null while the slot is empty.
     */
    private fun slot() = launcher.model.widgetSlot.getItem() as ResizableWidgetHost?

    private fun shown() = screen.items.filterIsInstance<WidgetRow>().map { it.widget }

    /** The sheet open now takes the entry at index and closes. */
    @Suppress("UNCHECKED_CAST")
    private fun pick(index: Int) {
        (launcher.dialogManager.currentSheet() as BottomSheet<Int>).onSelected.invoke(listOf(index))
        // The sheet is also dismissed and the looper run here, so whatever the selection posted
        // has started.
        launcher.dialogManager.dismiss(false)
        ShadowLooper.idleMainLooper()
    }

    /** The system's bind screen: the user allows the widget and it is bound. */
    private fun allowBind(info: AppWidgetProviderInfo) {
        await { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, started.intent.action)
        // Binds the id the launcher allocated to the provider, then delivers RESULT_OK, as if the
        // user had allowed the widget.
        widgets.bindAppWidgetId(started.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1), info.provider)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent())
    }

    private fun pressPositive() {
        await { launcher.dialogManager.currentSheet() is DialogConfig }
        val dialog = launcher.dialogManager.currentSheet() as DialogConfig
        // The result is set before positiveAction runs, so a handler that reads it sees POSITIVE.
        dialog.result = DialogInstance.POSITIVE
        dialog.positiveAction?.invoke(null, null)
        launcher.dialogManager.dismiss(false)
        ShadowLooper.idleMainLooper()
    }

    private fun chooseInSlot(info: AppWidgetProviderInfo): ResizableWidgetHost {
        // Opens the widget list for the slot; pick(0) then takes its first entry, and allowBind
        // answers the bind request.
        WidgetsClickListener(null, AnalyticsConsentDialog(launcher), true).invoke(View(activity), false)
        pick(0)
        allowBind(info)
        await { slot() != null }
        return slot()!!
    }

    @Test
    fun aWidgetChosenForTheSlotIsBoundAndShown() {
        val info = install("Notes")
        val widget = chooseInSlot(info)
        // The id the slot holds is bound to the Notes provider in the widget manager.
        assertEquals(info.provider, AppWidgetManager.getInstance(launcher.context).getAppWidgetInfo(widget.widgetId).provider)
        assertEquals("Notes", widget.title)
        // The provider's minimum height (px, at density 1) is the widget's starting height.
        assertEquals(info.minHeight, widget.defaultHeight)
        assertEquals(listOf(widget), shown())
        assertEquals(listOf(widget), launcher.workspace.getAppWidgets())
    }

    @Test
    fun removingTheWidgetTakesItOffTheHomePage() {
        val widget = chooseInSlot(install("Notes"))
        // onAttach is followed by pressPositive, which waits for a DialogConfig and confirms it;
        // afterwards the widget must be gone from the workspace, the slot and the screen.
        widget.onAttach(launcher)
        pressPositive()
        await { launcher.workspace.getAppWidgets().isEmpty() }
        assertEquals(null, slot())
        assertTrue(shown().isEmpty())
    }

    @Test
    fun replaceBindsTheChosenWidgetInTheOldOnesPlace() {
        val old = chooseInSlot(install("Notes"))
        val clock = install("Clock")
        val sheet = AppOptionsSheet(launcher, ItemUpdater(null) {}, ParentState({ old }, ItemKey.ALL))
        // The sheet's items are read by index and matched on orderIndex to find the replace
        // option.
        val replace = (0 until sheet.items.size()).map { sheet.items.get(it) }
            .first { it.orderIndex == LauncherEventType.WIDGET_REPLACE }
        AppOptionsSheet.onOptionClick(sheet, replace, null, FrameLayout(launcher.context))
        await { launcher.dialogManager.currentSheet() is BottomSheet<*> }
        // Index 1 in the chooser is the entry that allowBind then binds to the Clock provider.
        pick(1)
        allowBind(clock)
        // Waits until the slot holds a different widget and the workspace keeps exactly one, which
        // shows the old widget was dropped rather than kept beside the new one.
        await { slot() != old && launcher.workspace.getAppWidgets().size == 1 }
        val widget = slot()!!
        assertEquals(clock.provider, AppWidgetManager.getInstance(launcher.context).getAppWidgetInfo(widget.widgetId).provider)
        assertEquals(listOf(widget), shown())
        assertEquals(listOf(widget), launcher.workspace.getAppWidgets())
    }

    @Test
    fun replaceClockSwapsTheClockAndTheWidgetAndOffersToPutThemBack() {
        val widget = chooseInSlot(install("Notes"))
        // The first pass turns the swap on and the second turns it back off, so the preference is
        // expected true and then false.
        for (swapped in listOf(true, false)) {
            val sheet = AppOptionsSheet(launcher, ItemUpdater(null) {}, ParentState({ widget }, ItemKey.ALL))
            fun option(type: LauncherEventType) = (0 until sheet.items.size()).map { sheet.items.get(it) }.firstOrNull { it.orderIndex == type }
            // When the option is not listed yet, MORE is clicked first; option reads sheet.items
            // afresh, so it finds the option afterwards.
            if (option(LauncherEventType.WIDGET_REPLACE_CLOCK) == null) {
                AppOptionsSheet.onOptionClick(sheet, option(LauncherEventType.MORE)!!, null, FrameLayout(launcher.context))
            }
            AppOptionsSheet.onOptionClick(sheet, option(LauncherEventType.WIDGET_REPLACE_CLOCK)!!, null, FrameLayout(launcher.context))
            val dialog = launcher.dialogManager.currentSheet() as DialogConfig
            // The main button names the switch away from the current state.
            assertEquals(launcher.context.getText(if (swapped) R.string.button_enable else R.string.button_disable), dialog.positiveText)
            pressPositive()
            assertEquals(swapped, launcher.prefs.getBoolean("dralalio.launcher.key.SWAP_CLOCK_WITH_WIDGET", false))
        }
    }
}
