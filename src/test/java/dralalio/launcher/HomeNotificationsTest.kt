/*
 * Starts HomeActivity and a NotificationListener service under Robolectric with native graphics,
 * posts StatusBarNotifications through the listener, and checks what the home screen shows for
 * them. home() turns notification dots on in the default shared preferences before the activity
 * starts, so the home screen begins with them enabled. post() marks a notification active on the
 * listener's shadow before delivering it, and rows() lays the home list out to get its child
 * views. The tests cover the dot on a favourite's row, favourites kept through a late listener
 * connect, grouped rows in the popup, and the music card's play and pause button.
 */
package dralalio.launcher

import android.app.Notification
import android.content.Context
import android.media.MediaMetadata
import android.graphics.Point
import android.media.session.ISessionController
import android.media.session.MediaController
import app.core.FetchOptions
import app.core.ItemAdapter
import app.core.NotificationViewHolder
import app.core.ReplyPresenter
import app.core.SelectionController
import kotlinx.coroutines.runBlocking
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Process
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.DesktopScreen
import app.core.IconRecord
import app.core.MediaViewHolder
import app.core.MusicCard
import app.core.NotifiedItem
import app.core.WrappedItem
import dralalio.launcher.app.AppEntity
import dralalio.launcher.notification.NotificationListener
import dralalio.launcher.ui.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** The started home screen with the listener connected: dots on app rows, the popup's notification rows, the music card. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // rows measure their precomputed text as on a device
class HomeNotificationsTest {
    private lateinit var activity: HomeActivity
    private lateinit var listener: NotificationListener

    private fun home(connect: Boolean = true): DesktopScreen {
        val context = RuntimeEnvironment.getApplication()
        // "<package>_preferences" is the default SharedPreferences file name, and commit writes
        // before the activity is built.
        context.getSharedPreferences(context.packageName + "_preferences", 0).edit()
            .putBoolean("dralalio.launcher.key.NOTIFICATION_DOTS", true).commit()
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        listener = Robolectric.buildService(NotificationListener::class.java).create().get()
        // Connecting is optional so that one test can set favourites before the listener connects.
        if (connect) listener.onListenerConnected()
        ShadowLooper.idleMainLooper()
        return activity.launcher().launcherController.getScreen()
    }

    /**
     * The caller's block adds title, text, group, actions or style on top of the chat channel and
     * small icon.
     */
    private fun post(pkg: String, id: Int = 7, build: Notification.Builder.() -> Unit): StatusBarNotification {
        val notification = Notification.Builder(activity, "chat").setSmallIcon(android.R.drawable.sym_def_app_icon)
            .apply(build).build()
        // The package is used as both package and op package, and the id defaults to 7, so two
        // posts from one package need different ids to stay separate.
        val sbn = StatusBarNotification(pkg, pkg, id, null, Process.myUid(), 0, 0, notification, Process.myUserHandle(), 1000L)
        // Marked active before delivery, so the listener's active list already holds it when the
        // post is handled.
        shadowOf(listener).addActiveNotification(sbn)
        postNotification(listener, sbn)
        ShadowLooper.idleMainLooper()
        return sbn
    }

    private fun rows(): Pair<RecyclerView, List<View>> {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // The tall 480x1600 layout makes the home rows needed by the tests into laid-out children.
        layOut(list, 480, 1600)
        return list to (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun aPostedNotificationDotsItsAppsRowUntilItIsRemoved() {
        val screen = home()
        // A favourite built directly from a database entity, so the test chooses its package
        // without installing an app.
        val app = IconRecord(screen.launcher, AppEntity(7L, "com.example.chat", "com.example.chat.Main", 0L, 0, 0, 1L,
            0L, 0L, 0L, 0, 0, 0, 0L, null, "Chat", "chat"))
        screen.homeModel.favorites.setItems(listOf(app))
        // A local function, so each call rereads the screen's current items after a post or
        // removal has rebuilt the row.
        fun row() = screen.items.first { it is WrappedItem && it.item == app }

        val sbn = post("com.example.chat") { setContentTitle("Alice").setContentText("Lunch?") }
        // After the post, the favourite's row becomes a NotifiedItem that carries the
        // notification's key.
        assertEquals(sbn.key, (row() as NotifiedItem).notification?.key)
        val (list, views) = rows()
        val shown = views.first { (list.adapter as ItemAdapter).getItemAt(list.getChildViewHolder(it)) == row() }
        // The row's summary view shows the notification's title.
        assertEquals("Alice", shown.findViewById<TextView>(android.R.id.summary).text.toString())

        listener.onNotificationRemoved(sbn, null, NotificationListenerService.REASON_CANCEL)
        ShadowLooper.idleMainLooper()
        // Once the notification is removed, the row is no longer a NotifiedItem.
        assertFalse(row() is NotifiedItem)
    }

    @Test
    fun favouritesStayOnTheHomePageWhenTheListenerConnects() {
        val screen = home(connect = false)
        // Two favourites with ids 7 and 8, each with its package as label.
        val (a, b) = listOf("com.example.chat", "com.example.mail").mapIndexed { i, pkg ->
            IconRecord(screen.launcher, AppEntity(7L + i, pkg, "$pkg.Main", 0L, 0, 0, 1L, 0L, 0L, 0L, 0, 0, 0, 0L, null, pkg, pkg))
        }
        screen.homeModel.favorites.setItems(listOf(a, b))
        // A connect after the favourites are set keeps both as wrapped rows; only chat's row is
        // notified.
        listener.onListenerConnected()
        post("com.example.chat") { setContentTitle("Alice") }
        val rows = screen.items.filterIsInstance<WrappedItem>().associateBy { it.item }
        assertEquals(setOf(a, b), rows.keys)
        assertTrue(rows[a] is NotifiedItem)
    }

    @Test
    fun popupRowsFoldTheGroupSummaryExpandToTheirActionsAndAreDismissed() {
        home()
        // Summary id 1 and child id 2 share group "g", so the child needs its own id to be a
        // separate notification.
        post("com.example.chat", 1) { setContentTitle("Chat").setGroup("g").setGroupSummary(true) }
        val child = post("com.example.chat", 2) {
            setContentTitle("Alice").setContentText("Lunch?").setGroup("g")
                .addAction(Notification.Action.Builder(null, "Mark read", null).build())
        }
        val launcher = activity.launcher()
        val item = IconRecord(launcher, AppEntity(1, "com.example.chat", "com.example.chat.Main", 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, null, "Chat", "chat"))
        // The loaded rows hold only the child: the group summary is folded away.
        val rows = runBlocking { launcher.notificationDots.loadItems(launcher, item, FetchOptions(2, 0, 0, 6)) }
        assertEquals(listOf(child.key), rows.map { it.notification.key })
        launcher.dialogManager.showDialog(SelectionController(launcher, item, listOf(item), Point(100, 100), false, false,
            emptyList(), rows, emptyList()))
        ShadowLooper.idleMainLooper()
        val popup = activity.getSheetViewHolder() as ReplyPresenter
        // Measures and lays out on each call, so a change such as expanding is applied before the
        // first child is read.
        fun row(): NotificationViewHolder {
            popup.notificationList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
            popup.notificationList.layout(0, 0, 480, 800)
            return popup.notificationList.getChildViewHolder(popup.notificationList.getChildAt(0)) as NotificationViewHolder
        }
        // The actions stay hidden until the row is expanded.
        assertEquals(0, row().actionsContainer.childCount)
        row().expandButton!!.performClick()
        assertEquals("Mark read", (row().actionsContainer.getChildAt(0) as TextView).text.toString())

        // Clear all cancels the notifications on the listener, leaving its active list empty.
        popup.clearAllView.performClick()
        assertTrue(listener.activeNotifications.isEmpty())
    }

    @Test
    fun anActiveMediaSessionShowsTheMusicCardWithPlayPause() {
        val screen = home()
        // The session's controller: what the card sends it is kept in calls.
        val calls = ArrayList<String>()
        // A dynamic proxy stands in for the session controller binder: each call records its
        // method name and returns false, 0, 0L or null by return type, so the MediaController can
        // call through it.
        val binder = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ISessionController::class.java)) { _, method, _ ->
            calls += method.name
            when (method.returnType) { Boolean::class.javaPrimitiveType -> false; Int::class.javaPrimitiveType -> 0
                Long::class.javaPrimitiveType -> 0L; else -> null }
        } as ISessionController
        // The token wraps the proxy, so control calls sent from the card reach it.
        val controller = MediaController(activity, MediaSession.Token(Process.myUid(), binder))
        shadowOf(controller).setPackageName("com.example.music")
        shadowOf(controller).setPlaybackState(PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0L, 1f).build())
        shadowOf(controller).setMetadata(MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song").build())
        // Adding the controller to the session manager's shadow makes it an active session; the
        // MediaStyle notification from the same package then brings up the card.
        shadowOf(activity.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager).addController(controller)
        post("com.example.music") { setStyle(Notification.MediaStyle()) }

        val card = screen.items.filterIsInstance<MusicCard>().single()
        val (list, views) = rows()
        val row = list.getChildViewHolder(views.first { (list.adapter as ItemAdapter).getItemAt(list.getChildViewHolder(it)) == card })
        assertEquals("Song", (row as MediaViewHolder).titleView.text.toString())
        row.itemView.findViewById<View>(R.id.action_play).performClick()
        // The session reports playing, so the button sends pause and not play; filtering to these
        // two names ignores any other binder calls.
        assertEquals(listOf("pause"), calls.filter { it == "pause" || it == "play" })
    }
}
