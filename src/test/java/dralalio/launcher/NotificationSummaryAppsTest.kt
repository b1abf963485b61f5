/*
 * Checks that the silent-notification summary batch follows the app choice stored in the default
 * shared preferences. With no app chosen it takes a silent notification from any package. Once one
 * package is marked, it refuses others and still takes the chosen one. Each candidate is built as
 * a low-importance notification whose ranking and channel are filled in by reflection, then
 * wrapped as a LauncherNotification.
 */
package dralalio.launcher

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Process
import android.service.notification.NotificationListenerService.Ranking
import android.service.notification.StatusBarNotification
import app.core.ChannelInfo
import app.core.LauncherNotification
import app.core.SummaryApps
import app.core.SummaryBatch
import dralalio.launcher.notification.NotificationListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Apps chosen in the summary sheet limit which silent notifications the summary batch takes. */
@RunWith(RobolectricTestRunner::class)
class NotificationSummaryAppsTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * LOW importance on both the ranking and the channel is what makes each notification silent.
     * The differing ids give distinct keys, so every notification the batch takes is held as a
     * separate entry.
     */
    private fun silent(pkg: String, id: Int): LauncherNotification {
        val notification = Notification.Builder(context, "news").setSmallIcon(android.R.drawable.sym_def_app_icon)
            .setContentTitle("Update").build()
        val sbn = StatusBarNotification(pkg, pkg, id, null, Process.myUid(), 0, 0, notification, Process.myUserHandle(), 1000L)
        val ranking = Ranking()
        Ranking::class.java.getDeclaredField("mKey").apply { isAccessible = true }.set(ranking, sbn.key)
        Ranking::class.java.getDeclaredField("mImportance").apply { isAccessible = true }.setInt(ranking, NotificationManager.IMPORTANCE_LOW)
        shadowOf(ranking).setChannel(NotificationChannel("news", "News", NotificationManager.IMPORTANCE_LOW))
        return LauncherNotification(context, sbn, ChannelInfo(sbn, ranking))
    }

    @Test
    fun onlyChosenAppsGoIntoTheSummary() {
        val listener = Robolectric.buildService(NotificationListener::class.java).create().get()
        // The name packageName plus "_preferences" with mode 0 is the file used by the app's
        // default shared preferences, which SummaryApps.set writes into.
        val prefs = context.getSharedPreferences(context.packageName + "_preferences", 0)
        val batch = SummaryBatch(listener, false)

        // Nothing chosen: every app's silent notification is taken.
        assertTrue(batch.intercept(silent("com.example.other", 1)))

        SummaryApps.set(prefs, "com.example.chosen", true)
        assertFalse(batch.intercept(silent("com.example.other", 2)))
        assertTrue(batch.intercept(silent("com.example.chosen", 3)))
        // Two entries remain: the one taken before any choice was made, and the chosen package's.
        // Entries already taken are not dropped when the choice changes afterwards.
        assertEquals(2, batch.fetchActiveNotifications().notifications.size)
    }
}
