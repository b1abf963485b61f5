/*
 * Drives the notification listener service inside Robolectric and checks what reaches the dots. A
 * recording observer is assigned on the listener class before onListenerConnected, so the key
 * change caused by the post lands in heard. One high-importance notification is posted together
 * with a hand-built ranking map, and the group registry and the observer are checked. The same
 * notification is then removed and its group must be empty or gone.
 */
package dralalio.launcher

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Process
import android.service.notification.NotificationListenerService
import android.service.notification.NotificationListenerService.Ranking
import android.service.notification.NotificationListenerService.RankingMap
import android.service.notification.StatusBarNotification
import app.core.NotificationEvent
import app.core.SessionChange
import app.core.UserKey
import dralalio.launcher.notification.NotificationListener
import dralalio.launcher.notification.NotificationObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A notification posted to the connected listener reaches the dots model and its observer; removing it clears the dot. */
@RunWith(RobolectricTestRunner::class)
class NotificationDotsTest {
    @Test
    fun postedNotificationReachesDots() {
        val context = RuntimeEnvironment.getApplication()
        val listener = Robolectric.buildService(NotificationListener::class.java).create().get()
        val heard = ArrayList<Pair<UserKey, Boolean>>()
        // The observer is set on the class rather than on the service instance. Only onKeyChanged
        // records anything, as pairs of app key and visibility flag.
        NotificationListener.observer = object : NotificationObserver {
            override fun dispatch(event: NotificationEvent) {}
            override fun onKeyChanged(key: UserKey, visible: Boolean) { heard.add(key to visible) }
            override fun onSessionChanged(sessionChange: SessionChange?) {}
        }
        listener.onListenerConnected()

        val notification = Notification.Builder(context, "chat").setSmallIcon(android.R.drawable.sym_def_app_icon)
            .setContentTitle("Alice").setContentText("Lunch?").build()
        // The package is passed as both package and op package, with id 7, no tag and a post time
        // of 1000 ms. The notification's key is derived from these fields, and the ranking below
        // must carry that same key.
        val sbn = StatusBarNotification("com.example.chat", "com.example.chat", 7, null, Process.myUid(), 0, 0,
            notification, Process.myUserHandle(), 1000L)
        val ranking = Ranking()
        // Ranking offers no public setters for its key or importance, so reflection writes the
        // private fields. The key has to equal sbn.key so that the map holds a ranking under this
        // notification's key.
        Ranking::class.java.getDeclaredField("mKey").apply { isAccessible = true }.set(ranking, sbn.key)
        Ranking::class.java.getDeclaredField("mImportance").apply { isAccessible = true }.setInt(ranking, NotificationManager.IMPORTANCE_HIGH)
        shadowOf(ranking).setChannel(NotificationChannel("chat", "Chat", NotificationManager.IMPORTANCE_HIGH))
        // RankingMap's array constructor is not public, hence the reflective call with a
        // one-element array.
        val map = RankingMap::class.java.getDeclaredConstructor(Array<Ranking>::class.java)
            .apply { isAccessible = true }.newInstance(arrayOf(ranking))
        listener.onNotificationPosted(sbn, map)

        // Groups are keyed by package and user, not by the individual notification key.
        val key = UserKey("com.example.chat", Process.myUserHandle())
        assertEquals(listOf(sbn.key), listener.groupRegistry.getGroup(key)!!.notifications.map { it.key })
        assertTrue(heard.contains(key to true))

        // Removal passes the same map. The check accepts either a dropped group (null) or one
        // whose notification list is empty.
        listener.onNotificationRemoved(sbn, map, NotificationListenerService.REASON_CANCEL)
        assertTrue(listener.groupRegistry.getGroup(key)?.notifications.isNullOrEmpty())
    }
}
