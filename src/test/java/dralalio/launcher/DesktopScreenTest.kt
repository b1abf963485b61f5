package dralalio.launcher

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.ClockItem
import app.core.DialogConfig
import app.core.DesktopScreen
import app.core.FloatingDrawable
import app.core.IconRecord
import app.core.WrappedItem
import dralalio.launcher.app.AppEntity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dralalio.launcher.ui.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The home page as HomeActivity builds it: its clock row, its FAB tap, and its pro-only FAB icon. */
@RunWith(RobolectricTestRunner::class)
class DesktopScreenTest {
    private lateinit var activity: HomeActivity

    private fun home(): DesktopScreen {
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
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
        screen.homeModel.favorites.setItems(listOf(app))
        assertTrue(shown())
        screen.homeModel.favorites.setItems(emptyList())
        assertFalse(shown())
    }

    @Test
    fun tappingTheClockRowsDateOpensTheAgenda() {
        val screen = home()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        layOut(list, 480, 1600)
        list.findViewById<View>(R.id.date_text).performClick()
        ShadowLooper.idleMainLooper()
        val agenda = screen.dialogManager.currentSheet() as DialogConfig
        assertEquals(activity.getString(R.string.pref_home_widget_calendar), agenda.title.toString())
    }
}
