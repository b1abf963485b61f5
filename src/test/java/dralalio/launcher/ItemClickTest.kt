/*
 * Starts the real HomeActivity under Robolectric and puts one app record into the home model's
 * favourites. It then lays out the recycler view so rows exist, finds the row whose wrapped item
 * is that record and clicks it. Finally it reads which activity the application was asked to
 * start.
 */
package dralalio.launcher

import androidx.recyclerview.widget.RecyclerView
import app.core.IconRecord
import app.core.ItemAdapter
import app.core.WrappedItem
import dralalio.launcher.app.AppEntity
import dralalio.launcher.ui.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A tap on a favourite's row of the started home screen starts that app (ItemAdapter's click listener). */
@RunWith(RobolectricTestRunner::class)
class ItemClickTest {
    @Test
    fun tapOnAFavouriteRowStartsTheApp() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val screen = activity.launcher().launcherController.getScreen()
        // Only the package and class name matter for the launch; the other arguments just fill the
        // entity's constructor.
        val app = IconRecord(screen.launcher, AppEntity(7L, "com.example.mail", "com.example.mail.Main", 0L, 0, 0, 1L,
            0L, 0L, 0L, 0, 0, 0, 0L, null, "Mail", "mail"))
        screen.homeModel.favorites.setItems(listOf(app))
        // Idling lets the favourites update reach the adapter before layout.
        ShadowLooper.idleMainLooper()

        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // A RecyclerView has no child rows to search until it has been laid out.
        layOut(list, 480, 800)
        val adapter = list.adapter as ItemAdapter
        // The row is matched by its wrapped item rather than by position, since other rows may
        // come first.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull {
            (adapter.getItemAt(list.getChildViewHolder(it)) as? WrappedItem)?.item == app
        }
        assertNotNull(row)
        row!!.performClick()

        val started = shadowOf(activity.application).nextStartedActivity
        assertEquals("com.example.mail.Main", started.component?.className)
    }
}
