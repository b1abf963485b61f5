/*
 * Starts HomeActivity under a test application that installs three launcher activities before the
 * launcher reads them, then checks the app list it builds: order, favourites, install and remove
 * broadcasts, taps, search and the fast-scroll bar. app() unwraps a list row to its IconRecord,
 * and shown() maps the list updater's current rows to package names in display order.
 * openAppList() waits until loading off the main thread has produced both the rows and the
 * scrollbar sections before it lays out the window. Checks that depend on later background work go
 * through waitFor first.
 */
package dralalio.launcher

import android.content.Intent
import android.content.pm.LauncherActivityInfo
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.core.EntryItem
import app.core.IconRecord
import app.core.ItemAdapter
import app.core.ItemKey
import app.core.ListItem
import app.core.Page
import app.core.WrappedItem
import dralalio.launcher.core.TestLauncherApplication
import dralalio.launcher.savesystem.Database
import dralalio.launcher.ui.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLauncherApps
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

/** The started home screen with three installed apps: app list, favourite, tap, search and fast scroll. */
@Config(application = HomeAppsTest.WithApps::class)
@RunWith(RobolectricTestRunner::class)
class HomeAppsTest {
    /** The apps are installed before the launcher starts and reads them, as on a device. */
    class WithApps : TestLauncherApplication() {
        override fun onCreate() {
            // The apps are added out of alphabetical order, so the order check proves the list
            // sorts them rather than keeping install order.
            for ((pkg, label) in listOf("charlie.cam" to "Charlie", "alpha.mail" to "Alpha", "bravo.maps" to "Bravo")) {
                addLauncherActivity(this, pkg, label)
            }
            super.onCreate()
        }
    }

    private lateinit var activity: HomeActivity
    /**
     * A getter, so it reads the controller of whichever activity the test started last.
     */
    private val pages get() = activity.launcher().launcherController

    /**
     * A Page wraps another row, so this recurses through item.row until it reaches an entry; any
     * other row, or an entry that is not an IconRecord, gives null.
     */
    private fun app(row: ListItem): IconRecord? =
        if (row is Page) app(row.item.row) else (row as? EntryItem)?.entry as? IconRecord
    /**
     * Rows with no app, such as the search row, drop out, leaving only app packages in display
     * order.
     */
    private fun shown() = pages.listUpdater.items.mapNotNull { app(it)?.info?.component?.packageName }

    /** Starts the home screen; once the installed apps are read, opens the app list (Ctrl+B's page) when [open], and lays it out. */
    private fun openAppList(open: Boolean = true): RecyclerView {
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The rows and then the fast-scroll sections (search, A, B, C) are built off the main thread.
        waitFor("the installed apps are listed") { pages.getItemAdapter().items.count { app(it) != null } == 3 && activity.getScrollbarController().sections.size == 4 }
        if (open) pages.openSecondaryPage()
        val root = activity.window.decorView
        // Laying out at 480x800 creates the row views that tapOnAnAppRowStartsIt looks up among
        // the list's children.
        layOut(root, 480, 800)
        ShadowLooper.idleMainLooper()
        return activity.findViewById(R.id.recycler_view)
    }

    @Test
    fun installedAppsAreListedInOrderAndAFavouriteOnTheHomePage() {
        openAppList()
        assertEquals(listOf("alpha.mail", "bravo.maps", "charlie.cam"), shown())

        val launcher = activity.launcher()
        val bravo = pages.listUpdater.items.firstNotNullOf { app(it)?.takeIf { a -> a.info.component.packageName == "bravo.maps" } }
        // Adds the app to favourites and then refreshes, so the home screen's items are rebuilt
        // from the registry before the check.
        launcher.listStore.favoritesRegistry.add(bravo)
        launcher.refresher.refresh()
        // The favourite appears on the home page as a WrappedItem around the same IconRecord
        // instance.
        assertTrue(pages.getScreen().items.any { it is WrappedItem && it.item == bravo })
    }

    @Test
    fun appInstalledAndAppRemovedWhileTheListIsOpenEnterAndLeaveIt() {
        openAppList()
        // The activity is registered before the broadcast, so the app check it triggers can find
        // it.
        addLauncherActivity(activity.application, "delta.notes", "Delta")
        activity.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:delta.notes")))
        waitFor("the installed app is listed") { "delta.notes" in shown() }
        // Its App row is the entry the app check built for it: label (under Robolectric, LauncherActivityInfo
        // gives the package name) and icon read from its activity.
        val delta = GlobalContext.get().get<Database>().appDao().getAll().single { it.packageName == "delta.notes" }
        assertEquals("delta.notes", delta.label)
        assertTrue(delta.icon.isNotEmpty())

        removeBravo()
        waitFor("the removed app leaves the list") { "bravo.maps" !in shown() }
        assertEquals(listOf("alpha.mail", "charlie.cam", "delta.notes"), shown())
    }

    private fun removeBravo() {
        // The Robolectric shadow keeps launcher activities in a private static multimap; removing
        // Bravo's entry by reflection uninstalls it before the removal broadcast is sent.
        ReflectionHelpers.getStaticField<com.google.common.collect.Multimap<*, LauncherActivityInfo>>(
            ShadowLauncherApps::class.java, "activityList").values().removeIf { it.componentName.packageName == "bravo.maps" }
        activity.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:bravo.maps")))
    }

    @Test
    fun anInstallFollowedAtOnceByARemovalListsTheNewAppOnceUnderItsRowId() {
        openAppList()
        addLauncherActivity(activity.application, "delta.notes", "Delta")
        activity.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:delta.notes")))
        removeBravo()
        // Both broadcasts arrive in one pass of the main looper. It runs every 200 ms, so that two checks running at
        // once keep step: each would read the App table before the other writes to it.
        waitFor("the changes are listed", pauseMillis = 200) { "delta.notes" in shown() && "bravo.maps" !in shown() }
        val row = GlobalContext.get().get<Database>().appDao().getAll().single { it.packageName == "delta.notes" }
        val listed = pages.listUpdater.items.mapNotNull { app(it) }.filter { it.info.component.packageName == "delta.notes" }
        // Exactly one listed record exists for Delta, and its id equals the database row id, so
        // the quick install and removal did not list it twice or under another id.
        assertEquals(listOf(row.id.toInt()), listed.map { it.id })
        assertEquals(listOf("alpha.mail", "charlie.cam", "delta.notes"), shown())
    }

    @Test
    fun tapOnAnAppRowStartsIt() {
        val list = openAppList()
        val adapter = list.adapter as ItemAdapter
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { app(adapter.getItemAt(list.getChildViewHolder(it)))?.info?.component?.packageName == "bravo.maps" }
        row.performClick()
        assertEquals("bravo.maps.Main", shadowOf(activity.application).nextStartedActivity.component?.className)
    }

    @Test
    fun typingNarrowsTheListAndNoMatchLeavesOnlyTheSearchBar() {
        openAppList()
        activity.searchBar!!.input.setText("rav")
        // Search runs asynchronously; of the three labels, only Bravo contains "rav".
        waitFor("the search keeps Bravo") { shown() == listOf("bravo.maps") }
        assertEquals(listOf("bravo.maps"), shown())

        activity.searchBar!!.input.setText("zz")
        waitFor("the search keeps no app") { shown().isEmpty() }
        // With no match, the list holds exactly one row, equal to the adapter's state row.
        assertEquals(listOf(pages.getItemAdapter().state.get()), pages.listUpdater.items)
    }

    @Test
    fun fastScrollLetterOnTheHomePageJumpsToItsAppsInTheList() {
        openAppList(open = false)
        val bar = activity.getScrollbarController()
        // The index of section "C", for example 3 when the sections are search, A, B, C.
        val c = bar.sections.indexOfFirst { it.toString() == "C" }
        // Aims at the middle of that section's band: with top 0, sectionHeight 50 and index 3, y =
        // 0 + 50 * 3.5 = 175.
        val y = bar.trackRect.top + bar.sectionHeight * (c + 0.5f)
        val now = SystemClock.uptimeMillis()
        // The touch must be consumed; it also switches to the ALL list even though openAppList did
        // not open it.
        assertTrue(bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.trackRect.centerX(), y, 0)))
        ShadowLooper.idleMainLooper()
        assertEquals(ItemKey.ALL, pages.getCurrentScreen())
        val selected = pages.listUpdater.items.filter { it.selected }.map { app(it)?.info?.component?.packageName }
        assertEquals(listOf("charlie.cam"), selected)
    }
}
