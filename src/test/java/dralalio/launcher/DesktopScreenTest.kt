/*
 * Builds the real HomeActivity and inspects the DesktopScreen that its launcher controller holds.
 * The checks cover the screen's home rows, its FAB, its dialog manager, and its links to the home
 * model and preferences. Each test starts with home(), which runs the activity through setup and
 * drains the main looper so queued work has run. Preference changes are committed synchronously
 * and followed by an idle wherever listeners must react. Billing state set through TestBilling is
 * reset after every test.
 */
package dralalio.launcher

import android.Manifest
import android.content.Intent
import android.net.Uri
import com.android.billingclient.api.TestBilling
import dralalio.launcher.purchase.BillingManager
import org.junit.After
import android.content.pm.PackageManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.ActionItem
import app.core.ClockItem
import app.core.DialogConfig
import app.core.PermissionResult
import app.core.SuggestionType
import app.core.DesktopScreen
import app.core.FloatingDrawable
import app.core.IconRecord
import app.core.WrappedItem
import dralalio.launcher.app.AppEntity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dralalio.launcher.ui.HomeActivity
import dralalio.launcher.model.HomeSignal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The home page as HomeActivity builds it: its clock row, its FAB tap, and its pro-only FAB icon. */
@RunWith(RobolectricTestRunner::class)
class DesktopScreenTest {
    /**
     * Set by home(); tests that need the activity itself read it only after calling home().
     */
    private lateinit var activity: HomeActivity

    private fun home(): DesktopScreen {
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Drains work posted during creation, so the home rows exist when the screen is returned.
        ShadowLooper.idleMainLooper()
        return activity.launcher().launcherController.getScreen()
    }

    @Test
    fun clockRowLeadsTheHomePage() {
        assertTrue(home().items.first() is ClockItem)
    }

    @Test
    fun fabTapWithoutActionAsksForOne() {
        val screen = home()
        screen.onFabClick(FloatingActionButton(activity))
        // With no FAB action configured, the tap opens a sheet.
        assertNotNull(screen.dialogManager.currentSheet())
    }

    @Test
    fun customFabCharactersStayLockedWithoutPro() {
        val screen = home()
        screen.preferences.edit()
            .putBoolean("dralalio.launcher.key.GOOGLE_BUTTON", true)
            .putInt("dralalio.launcher.key.FAB_ICON_TYPE", 3)
            .putString("dralalio.launcher.key.FAB_CUSTOM_CHARACTERS", "ab")
            .commit()
        // The preferences are set but no pro purchase is, so the icon stays a FloatingDrawable.
        val icon = screen.createFabIcon()
        assertTrue(icon is FloatingDrawable)
    }

    @Test
    fun aFavouriteSetInTheHomeModelGetsItsRowAndLosesIt() {
        val screen = home()
        val entry = AppEntity(7L, "com.example.mail", "com.example.mail.Main", 0L, 0, 0, 1L, 0L, 0L, 0L,
            0, 0, 0, 0L, null, "Mail", "mail")
        val app = IconRecord(screen.launcher, entry)
        fun shown() = screen.items.any { it is WrappedItem && it.item == app }
        // setItems notifies the screen, which adds a wrapped row for the app and removes it again
        // on the empty list.
        screen.homeModel.favorites.setItems(listOf(app))
        assertTrue(shown())
        screen.homeModel.favorites.setItems(emptyList())
        assertFalse(shown())
    }

    @Test
    fun theHomeModelsReadySignalRebuildsTheHomeRows() {
        val screen = home()
        val entry = AppEntity(8L, "com.example.maps", "com.example.maps.Main", 0L, 0, 0, 1L, 0L, 0L, 0L,
            0, 0, 0, 0L, null, "Maps", "maps")
        val app = IconRecord(screen.launcher, entry)
        // Put in place without telling the hosts: only the activity's refresh on READY shows it.
        screen.homeModel.favorites.items = listOf(app)
        assertFalse(screen.items.any { it is WrappedItem && it.item == app })
        // The READY signal on the restarter's command flow is what makes the activity refresh, so
        // the check waits for the rebuild instead of asserting at once.
        activity.launcher().homeRestarter.commands.tryEmit(HomeSignal.READY)
        waitFor("home rows rebuilt on READY") { screen.items.any { it is WrappedItem && it.item == app } }
    }

    @Test
    fun tappingTheClockRowsDateOpensTheAgenda() {
        val screen = home()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Lays the list out at a phone size, so the clock row's views exist and can be clicked.
        layOut(list, 480, 1600)
        list.findViewById<View>(R.id.date_text).performClick()
        ShadowLooper.idleMainLooper()
        val agenda = screen.dialogManager.currentSheet() as DialogConfig
        assertEquals(activity.getString(R.string.pref_home_widget_calendar), agenda.title.toString())
    }

    @After
    fun tearDown() = TestBilling.reset()

    @Test
    fun theCalendarGrantCardLeavesTheHomePageAfterTheGrant() {
        TestBilling.setPaid(BillingManager.SKU_LIFETIME) // the calendar is a pro feature
        val screen = home()
        fun card(type: SuggestionType = SuggestionType.GRANT_CALENDAR_PERMISSION) =
            screen.items.any { it is ActionItem && it.type == type }
        // Notification dots without access to notifications: a second card with the same sort order.
        screen.preferences.edit().putBoolean("dralalio.launcher.key.NOTIFICATION_DOTS", true)
            .putBoolean("dralalio.launcher.key.CALENDAR_EVENTS_ENABLED", true).commit()
        ShadowLooper.idleMainLooper()
        // Both cards must be present before the grant, so the later checks show that only the
        // calendar card was removed.
        assertTrue(card() && card(SuggestionType.NOTIFICATION_NO_PERMISSION))
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_CALENDAR)
        // The grant is made on the shadow application and then reported to the calendar settings
        // as a permission result, as after a real request.
        screen.launcher.homeSettings.calendar!!.onRequestPermissionsResult(activity, 0,
            arrayOf(PermissionResult(Manifest.permission.READ_CALENDAR, PackageManager.PERMISSION_GRANTED)))
        // A calendar provider change broadcast, followed by an idle, gives the home page its
        // chance to recheck and drop the card.
        activity.sendBroadcast(Intent("android.intent.action.PROVIDER_CHANGED", Uri.parse("content://com.android.calendar")))
        ShadowLooper.idleMainLooper()
        assertFalse(card())
        assertTrue(card(SuggestionType.NOTIFICATION_NO_PERMISSION))
    }
}
