/*
 * Checks two effects of the running app's observers. A shown dialog sheet registers a DIALOG touch
 * region and empties the gesture regions until it is dismissed. A started HomeActivity is handed
 * to a callback queued on the home restarter's reference state. The application is created when
 * each test instance is built, before any test body runs.
 */
package dralalio.launcher

import app.core.LocationHost
import dralalio.launcher.core.LauncherApplication
import dralalio.launcher.ui.HomeActivity
import dralalio.launcher.ui.RegionKind
import dralalio.launcher.ui.TouchRegions
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** What the started app's observers (ObserverAdapter) do: the dialog touch region, the home reference. */
@RunWith(RobolectricTestRunner::class)
class HomeObserversTest {
    /**
     * Created when JUnit builds the test instance, so the Koin graph that koinGet reads already
     * exists.
     */
    private val launcher = LauncherApplication.getInstance(RuntimeEnvironment.getApplication())

    @Test
    fun aShownSheetClearsTheGestureRegionsUntilItIsDismissed() {
        val regions = koinGet(GlobalContext.get(), TouchRegions::class.java)
        launcher.dialogManager.show(true, false, 0) { setTitle(R.string.button_enable) }
        // Drains the main looper so the observers have reacted to the show before the regions are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(RegionKind.DIALOG in regions.activeKinds)
        assertEquals(emptyList<Any>(), regions.regions.value)

        launcher.dialogManager.dismiss(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(regions.activeKinds.isEmpty())
    }

    @Test
    fun theHomeActivityHandsItselfToAWaitingCallback() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        var got: LocationHost? = null
        // With the flag set, the queued callback runs on the next looper drain and receives a weak
        // reference whose target must be the started activity.
        launcher.homeRestarter.referenceState.flag.set(true)
        launcher.homeRestarter.referenceState.enqueue { ref: WeakReference<LocationHost> -> got = ref.get() }
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(home, got)
    }
}
