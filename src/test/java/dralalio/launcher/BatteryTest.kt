/*
 * Drives BatteryStatusReceiver with ACTION_BATTERY_CHANGED broadcasts on Robolectric's paused main
 * looper. It checks both the status the receiver derives and how often it calls its AlertCallback.
 * The test starts its own Koin with the application Context, the test's MainScope and a
 * HomeRestarter. It then moves the looper's clock by hand, so the wait between a change and its
 * publication can be bounded.
 */
package dralalio.launcher

import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import app.core.AlertCallback
import app.core.BatteryStatusReceiver
import app.core.HomeRestarter
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Battery changes reach the at-a-glance line: percentage and charging, once a burst settles. */
/** Koin of its own: the plain Application, not the launcher's start. */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class BatteryTest {
    private val scope = MainScope()

    @After
    fun tearDown() {
        // Cancelling the scope drops any delayed publish still pending, and stopping Koin lets the
        // next test start its own.
        scope.cancel()
        stopKoin()
    }

    /**
     * Builds only the extras the status is derived from; level over scale gives the percentage.
     */
    private fun battery(level: Int, scale: Int, status: Int) = Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_LEVEL, level)
        .putExtra(BatteryManager.EXTRA_SCALE, scale)
        .putExtra(BatteryManager.EXTRA_STATUS, status)

    @Test
    fun aBurstOfBatteryChangesIsPublishedOnceWithTheLastState() {
        val app: Context = RuntimeEnvironment.getApplication()
        stopKoin() // the launcher started by an earlier test
        startKoin {
            modules(module {
                single { app }
                single<CoroutineScope> { scope }
                single { HomeRestarter() }
            })
        }
        var published = 0
        // The test never registers the receiver, so the broadcasts below reach it only through
        // what its own construction sets up.
        val receiver = BatteryStatusReceiver(object : AlertCallback {
            override fun notifyListeners() {
                published++
            }
        })
        val looper = shadowOf(Looper.getMainLooper())
        app.sendBroadcast(battery(80, 100, BatteryManager.BATTERY_STATUS_DISCHARGING))
        looper.idleFor(Duration.ofMillis(100))
        // Sent 100 ms after the first change, before anything was published; the single publish
        // that follows carries only this state: 37 of 50 = 74%, charging.
        app.sendBroadcast(battery(37, 50, BatteryManager.BATTERY_STATUS_CHARGING))
        looper.idleFor(Duration.ofMillis(500))

        assertEquals(BatteryStatusReceiver.BatteryStatus("74%", true), receiver.status)
        // One publish for two changes: the first change was not published within 100 ms, and the
        // wait after the last change ends within 500 ms.
        assertEquals(1, published)

        app.sendBroadcast(battery(100, 100, BatteryManager.BATTERY_STATUS_FULL))
        looper.idleFor(Duration.ofMillis(500))
        // A full battery reads as charging.
        assertEquals(BatteryStatusReceiver.BatteryStatus("100%", true), receiver.status)
        assertEquals(2, published)
    }
}
