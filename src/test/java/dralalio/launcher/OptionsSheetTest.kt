/*
 * Exercises the app options sheet end to end against the real application instance. app registers
 * this package's own home activity with the shadowed LauncherApps, inserts its row into the
 * database and loads the workspace. sheet builds an AppOptionsSheet around that record, and click
 * finds an option by its event type and drains the main looper. Dialogs that an option opens are
 * read from the dialog manager's current sheet and answered either through pressPositive or by
 * invoking their actions directly. Work that finishes off the test thread is polled for with await
 * or waitFor rather than assumed done.
 */
package dralalio.launcher

import android.content.Intent
import android.content.pm.LauncherApps
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.view.inputmethod.EditorInfo
import app.core.ActiveStateItem
import app.core.AddedItem
import app.core.AppOptionsSheet
import app.core.DialogConfig
import app.core.IconRecord
import app.core.ItemAdapter
import app.core.ItemState
import app.core.ItemSheet
import app.core.ItemKey
import app.core.ItemUpdater
import app.core.LauncherEventType
import app.core.LauncherInitializer
import app.core.ParentState
import app.core.SheetItem
import app.core.WrappedItem
import app.core.ParentPopUp
import app.core.ProManager
import app.core.ReplyPresenter
import com.android.billingclient.api.TestBilling
import android.app.Notification
import android.service.notification.StatusBarNotification
import dralalio.launcher.notification.NotificationListener
import dralalio.launcher.purchase.BillingManager
import org.koin.core.context.GlobalContext
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.ui.HomeActivity
import org.robolectric.Robolectric
import dralalio.launcher.app.AppEntity
import dralalio.launcher.shortcut.ShortcutEntity
import dralalio.launcher.core.LauncherApplication
import dralalio.launcher.dialog.DialogInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The long-press options sheet of an app and its jobs: favourites, app info, uninstall, hide and unhide, rename, pop-up. */
@RunWith(RobolectricTestRunner::class)
class OptionsSheetTest {
    /**
     * Resolved from the application Robolectric provides for each test, and every helper below
     * goes through it.
     */
    private val launcher: LauncherInitializer = LauncherApplication.getInstance(RuntimeEnvironment.getApplication())

    /** This package's home activity as an app of the workspace. */
    private fun app(label: String, id: Long = 0): IconRecord {
        // Installed, so the start's app check (which may still be running) keeps its row.
        shadowOf(launcher.context.getSystemService(LauncherApps::class.java)).addActivity(Process.myUserHandle(),
            launcherActivityInfo(launcher.context, launcher.context.packageName, "dralalio.launcher.ui.HomeActivity", label))
        // The user serial ties the row to the current profile. The label is passed once as given
        // and once lowercased.
        val serial = launcher.getUserCache().getSerialNumber(Process.myUserHandle())
        val entity = AppEntity(id, launcher.context.packageName, "dralalio.launcher.ui.HomeActivity", serial, 0, 0, 1,
            0, 0, 0, 0, 0, 0, 0, ByteArray(0), label, label.lowercase())
        // The id the DAO returns is written back, so the IconRecord built next refers to the
        // stored row.
        entity.id = launcher.database.appDao().insert(entity)
        val record = IconRecord(launcher, entity)
        // loadItems ends on the main thread, which this test thread drives: run it elsewhere and idle meanwhile.
        val load = GlobalScope.async(Dispatchers.Default) { launcher.workspace.loadItems { it.commit(record) } }
        // Polls up to 1000 times, 5 ms apart, idling the main looper each round so the main-thread
        // tail of loadItems can run. The record is returned even if loading has not completed by
        // then.
        for (i in 0 until 1000) { if (load.isCompleted) break; idle(); Thread.sleep(5) }
        return record
    }

    /**
     * The ItemUpdater callback does nothing, so updates from the sheet are not observed.
     */
    private fun sheet(item: IconRecord, key: ItemKey = ItemKey.ALL) =
        AppOptionsSheet(launcher, ItemUpdater(null) {}, ParentState({ item }, key))

    /**
     * Walks the adapter's items by index and matches orderIndex against the event type. Null means
     * the option is not among the currently listed items.
     */
    private fun AppOptionsSheet.option(type: LauncherEventType): SheetItem? =
        (0 until items.size()).map { items.get(it) }.firstOrNull { it.orderIndex == type }

    private fun click(item: IconRecord, type: LauncherEventType) {
        // A fresh sheet is built on every call, so an expansion done by an earlier click does not
        // carry over.
        val sheet = sheet(item)
        // An option of the expanded part shows once "more" is tapped.
        if (sheet.option(type) == null) {
            AppOptionsSheet.onOptionClick(sheet, sheet.option(LauncherEventType.MORE)!!, null, FrameLayout(launcher.context))
        }
        AppOptionsSheet.onOptionClick(sheet, sheet.option(type)!!, null, FrameLayout(launcher.context))
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The cast throws if the current sheet is not a DialogConfig, so a missing dialog fails at
     * once.
     */
    private fun dialog() = launcher.dialogManager.currentSheet() as DialogConfig

    /** What the dialog's positive button does: the result, the button's action, then the dismissal. */
    private fun pressPositive() {
        val dialog = dialog()
        dialog.result = DialogInstance.POSITIVE
        // A dialog without a positive action is tolerated: only the result is set and the dialog
        // dismissed.
        dialog.positiveAction?.invoke(null, null)
        launcher.dialogManager.dismiss(false)
        idle()
    }

    @Test
    fun longPressOnAHomeFavouriteOpensItsOptionsSheet() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val app = app("Mail")
        // Setting the favourites and idling lets the home list bind a row for the app before the
        // layout pass.
        launcher.model.favorites.setItems(listOf(app))
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Without this layout the RecyclerView has no children to search.
        layOut(list, 480, 800)
        val adapter = list.adapter as ItemAdapter
        // Rows are matched through the adapter's item at each view holder. Entries that are not a
        // WrappedItem are skipped.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { (adapter.getItemAt(list.getChildViewHolder(it)) as? WrappedItem)?.item == app }
        assertTrue(row.performLongClick())
        idle()
        val sheet = (launcher.dialogManager.currentSheet() as ItemSheet).item
        assertEquals(app, sheet)
        // The options list is found by walking the activity's view tree for the single
        // RecyclerView whose adapter is an AppOptionsSheet. single() fails if there is none or
        // more than one.
        val options = activity.window.decorView.findViewsOfType(RecyclerView::class.java)
            .mapNotNull { it.adapter as? AppOptionsSheet }.single()
        assertEquals(app, options.target)
        assertTrue(options.option(LauncherEventType.APP_INFO) != null)
    }

    @Test
    fun withProEditPopUpGivesTheAppAPopUpThatOpensFromItsRowWithItsNotificationAndOutlivesARestart() {
        // Marking the lifetime item as paid and refreshing ProManager turns the pro rights on. The
        // finally block resets billing so the other tests run unpaid.
        TestBilling.setPaid(BillingManager.SKU_LIFETIME)
        try {
            GlobalContext.get().get<ProManager>().refresh()
            // Polled because the refreshed rights are not read back until canPin reports them.
            waitFor("pro rights") { launcher.promotion.getSettings().canPin }
            launcher.prefs.edit().putBoolean("dralalio.launcher.key.NOTIFICATION_DOTS", true).commit()
            val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            val listener = Robolectric.buildService(NotificationListener::class.java).create().get()
            listener.onListenerConnected()
            // Row id 1 is the clock's.
            val app = app("Mail", 7)
            launcher.model.favorites.setItems(listOf(app))
            click(app, LauncherEventType.EDIT_POP_UP_EXPANDED)
            // The first dialog's positive action creates the pop-up. The dialog that follows is
            // recognised by its title.
            dialog().positiveAction!!.invoke(null, null)
            idle()
            assertEquals(launcher.context.getString(R.string.pop_up_folder_created), dialog().title.toString())
            launcher.dialogManager.dismiss(false)

            val pkg = launcher.context.packageName
            // This package's notification with id 7 is both registered as active on the shadow
            // listener and handed to the listener. The pop-up can then list it, and clear all can
            // remove it.
            val sbn = StatusBarNotification(pkg, pkg, 7, null, Process.myUid(), 0, 0, Notification.Builder(launcher.context, "chat")
                .setSmallIcon(android.R.drawable.sym_def_app_icon).setContentTitle("Alice").build(), Process.myUserHandle(), 1000L)
            shadowOf(listener).addActiveNotification(sbn)
            postNotification(listener, sbn)
            idle()
            val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
            layOut(list, 480, 800)
            val adapter = list.adapter as ItemAdapter
            (0 until list.childCount).map { list.getChildAt(it) }
                .first { (adapter.getItemAt(list.getChildViewHolder(it)) as? WrappedItem)?.item == app }.performClick()
            waitFor("the pop-up opens") { activity.getSheetViewHolder() is ReplyPresenter }
            val popUp = activity.getSheetViewHolder() as ReplyPresenter
            assertEquals(listOf(sbn.key), popUp.selection.listState.entries.map { it.notification.key })
            // A long press on the pop-up's own row opens its options sheet inside the pop-up.
            popUp.selection.listState.items.get(0).onLongClick(null, list)
            // The item sheet opened from the pop-up's row has the pop-up as its parent. A sheet
            // built for that parent must offer the edit-parent option.
            val parent = (launcher.dialogManager.currentSheet() as ItemSheet).parent as ParentPopUp
            assertTrue(AppOptionsSheet(launcher, ItemUpdater(null) {}, ParentState(parent, ItemKey.ALL))
                .option(LauncherEventType.EDIT_PARENT_POP_UP) != null)
            launcher.dialogManager.dismiss(false)
            idle()
            (activity.getSheetViewHolder() as ReplyPresenter).clearAllView.performClick()
            assertTrue(listener.activeNotifications.isEmpty())

            // Running onCreate again rebuilds the application state. The pop-up registry read
            // through getInstance afterwards must still hold the app's key.
            RuntimeEnvironment.getApplication().onCreate()
            assertTrue(LauncherApplication.getInstance(RuntimeEnvironment.getApplication()).listStore.popUpRegistry.listId.contains(app.itemKey))
        } finally {
            TestBilling.reset()
        }
    }

    @Test
    fun withoutProEditPopUpShowsTheExplanationAndItsCreateButtonTheUpgradeOffer() {
        val app = app("Mail")
        // Without pro, the same option opens an explanation dialog instead of creating a pop-up.
        click(app, LauncherEventType.EDIT_POP_UP_EXPANDED)
        assertEquals(launcher.context.getString(R.string.pop_up_explanation_title), dialog().title.toString())
        pressPositive()
        // The explanation's positive button starts the purchase screen, and the pop-up registry
        // stays without the app.
        assertEquals("dralalio.launcher.purchase.ui.PurchaseProActivity",
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        assertFalse(launcher.listStore.popUpRegistry.listId.contains(app))
    }

    /**
     * Depth-first walk that includes the root itself. A view that is not a ViewGroup contributes
     * only itself.
     */
    private fun <T : View> View.findViewsOfType(type: Class<T>): List<T> =
        (if (type.isInstance(this)) listOf(type.cast(this)) else emptyList()) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).findViewsOfType(type) } } ?: emptyList())

    @Test
    fun favouriteAddsTheAppToTheHomeFavouritesAndEditTakesItOff() {
        val app = app("Mail")
        click(app, LauncherEventType.FAVORITES_ADD)
        assertEquals(listOf(app.itemKey), launcher.model.favorites.items.map { it.itemKey })
        // Once the app is a favourite, the add option is no longer offered.
        assertTrue(sheet(app).option(LauncherEventType.FAVORITES_ADD) == null)
        click(app, LauncherEventType.FAVORITES_EDIT)
        // Editing asks for confirmation, and only after the positive answer are the favourites
        // empty.
        pressPositive()
        assertTrue(launcher.model.favorites.items.isEmpty())
    }

    @Test
    fun appInfoAndUninstallOpenTheSystemScreensOfTheApp() {
        val app = app("Mail")
        val shadow = shadowOf(RuntimeEnvironment.getApplication())
        click(app, LauncherEventType.APP_INFO)
        val info = shadow.nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.action)
        // The details intent carries a package: URI whose scheme-specific part is the package
        // name.
        assertEquals(app.entry.packageName, info.data!!.schemeSpecificPart)
        // nextStartedActivity takes the intent off the queue, so the next read returns the
        // uninstall intent, not the app-info one again.
        click(app, LauncherEventType.UNINSTALL)
        assertEquals(Intent.ACTION_DELETE, shadow.nextStartedActivity.action)
    }

    @Test
    fun hideAsksFirstAndUnhideBringsTheAppBack() {
        val app = app("Mail")
        click(app, LauncherEventType.BLACKLIST_ADD)
        // Hiding only asks at first: the blacklist is unchanged until the positive answer.
        assertFalse(launcher.listStore.blacklistRegistry.listId.contains(app))
        pressPositive()
        assertTrue(launcher.listStore.blacklistRegistry.listId.contains(app))
        // Unhiding takes effect straight after the click, with no dialog answered.
        click(app, LauncherEventType.BLACKLIST_REMOVE)
        assertFalse(launcher.listStore.blacklistRegistry.listId.contains(app))
    }

    /** Waits for [check] while the main looper and the IO work run. */
    private fun <T> await(check: () -> T?): T? {
        var value: T? = null
        // Up to 200 rounds, 10 ms apart, each idling the main looper before checking. It returns
        // the first non-null value, or null after the last round, leaving the assertion to the
        // caller.
        for (i in 0 until 200) { idle(); value = check(); if (value != null) break; Thread.sleep(10) }
        return value
    }

    private fun awaitTitle(key: AddedItem, expected: String) =
        assertEquals(expected, await { launcher.workspace.findItem(key, false)?.title?.takeIf { it == expected } })

    /** The edit-icon-or-name entry's dialog, then its rename button: the rename dialog. */
    private fun renameDialog(app: IconRecord): DialogConfig {
        click(app, LauncherEventType.EDIT_ICON_OR_NAME)
        dialog().negativeAction.invoke(null, null)
        // The dialog opened by the negative action becomes current only after the first dialog is
        // dismissed, and waitFor covers that delay.
        launcher.dialogManager.dismiss(false)
        waitFor("the rename dialog") { launcher.dialogManager.currentSheet() is DialogConfig }
        return dialog()
    }

    @Test
    fun renameDialogTitleNamesTheItem() {
        assertEquals("Rename Mail", renameDialog(app("Mail")).title.toString())
    }

    @Test
    fun renameStoresTheNameResetAndAnEmptyNameGiveBackTheActivityLabel() {
        // The home screen shows the dialog, whose text field the first commit's TextFieldBinder binds.
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        val app = app("Mail")
        val pm = launcher.context.packageManager
        // The activity's own label, read from the package manager, is what both an empty name and
        // a reset must restore.
        val original = pm.getActivityInfo(app.info.component, 0).loadLabel(pm).toString()
        // Three rounds: set a name, clear it to fall back to the label, then set the name again so
        // the reset below has a custom name to undo.
        for ((name, expected) in listOf("Post" to "Post", "" to original, "Post" to "Post")) {
            val dialog = renameDialog(app)
            // The field exists only once the dialog's holder has bound its content view, hence the
            // await.
            val field = await { (dialog.shownHolder as? ItemState)?.contentView?.findViewById<EditText>(R.id.edit_text) }!!
            // Each round starts from the current title; for example, the third round opens showing
            // the label restored by the second.
            assertEquals(app.title, field.text.toString())
            field.setText(name)
            // IME_ACTION_GO submits the name as the keyboard's action key would.
            field.onEditorAction(EditorInfo.IME_ACTION_GO)
            awaitTitle(app.itemKey, expected)
        }
        // Renamed, the dialog offers the reset, which brings the original name back.
        val dialog = renameDialog(app)
        // With a custom name set, the detail is the reset button's text, and the negative action
        // performs the reset.
        assertEquals(launcher.context.getText(R.string.button_reset), dialog.detail)
        dialog.negativeAction.invoke(null, null)
        awaitTitle(app.itemKey, original)
    }

    @Test
    fun removingAFavouriteShortcutFromTheAppListAsksTwiceAndTakesItOffTheFavourites() {
        // A profile that is gone: the unpin through LauncherApps (whose pinned-shortcut queries Robolectric lacks) is skipped.
        val serial = launcher.getUserCache().getSerialNumber(Process.myUserHandle()) + 100
        // Listed in the app list only (flags 1 and 2).
        val entity = ShortcutEntity(0, launcher.context.packageName, "dralalio.launcher.ui.HomeActivity", serial, "s1",
            "", "", "Compose", "Compose", "compose", 3, null, 0, 0L, 0, 0L, 0L, 0, null, null, 0, null, null, 0)
        // The insert returns a long id, which is narrowed to the entity's Int id.
        entity.id = launcher.database.shortcutDatabase().insertShortcut(entity).toInt()
        val item = ActiveStateItem(launcher, entity)
        val favorites = launcher.listStore.favoritesRegistry
        // The shortcut is made a favourite directly through the registry, not through the sheet.
        favorites.add(item)
        val sheet = AppOptionsSheet(launcher, ItemUpdater(null) {}, ParentState({ item }, ItemKey.ALL))
        AppOptionsSheet.onOptionClick(sheet, sheet.option(LauncherEventType.SHORTCUT_REMOVE_FROM_APP_LIST)!!, null, FrameLayout(launcher.context))
        val removal = await { launcher.dialogManager.currentSheet() as? DialogConfig }!!
        assertEquals(launcher.context.getText(R.string.app_options_app_list_blacklist_add_shortcut), removal.title)
        pressPositive()
        // The second dialog is the current DialogConfig that is not the removal dialog. Its
        // message names the shortcut's label.
        val favourite = await { (launcher.dialogManager.currentSheet() as? DialogConfig)?.takeIf { it != removal } }!!
        assertEquals(launcher.context.getString(R.string.app_options_also_remove_from_favorites, "Compose"), favourite.message)
        // Between the two answers the favourite is still there, so it is the second confirmation
        // that takes it off.
        assertTrue(favorites.listId.contains(item))
        pressPositive()
        // takeIf turns false into null, so await keeps polling until the shortcut has left the
        // favourites.
        assertEquals(true, await { (!favorites.listId.contains(item)).takeIf { it } })
    }
}
