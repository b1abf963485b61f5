/*
 * Builds a chat notification whose action carries a RemoteInput, posts it to NotificationListener
 * through postNotification, and loads it into the notification dots for a matching app entry. A
 * SelectionController built from those rows is shown through the dialog manager, and the sheet it
 * opens must be a ReplyPresenter. A draft is stored for a different package first, so the reply
 * field must still start empty. Sending text must fire the action's PendingIntent with that text
 * under the RemoteInput key "text".
 */
package dralalio.launcher

import android.app.Notification
import android.app.PendingIntent
import android.app.RemoteInput
import android.content.Intent
import android.graphics.Point
import android.os.Looper
import android.os.Process
import android.service.notification.StatusBarNotification
import app.core.DraftStore
import app.core.FetchOptions
import app.core.IconRecord
import app.core.ReplyPresenter
import app.core.SelectionController
import app.core.UserKey
import dralalio.launcher.app.AppEntity
import dralalio.launcher.notification.NotificationListener
import dralalio.launcher.ui.HomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The reply popup of an app with one notification opens on its reply action, without another app's unsent
 * draft, and sends the typed text through its RemoteInput.
 */
@RunWith(RobolectricTestRunner::class)
class QuickReplyTest {
    @Test
    fun replySendsRemoteInput() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Turns notification dots on in the default shared preferences. commit writes
        // synchronously, so the setting is in place before HomeActivity is built.
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit()
            .putBoolean("dralalio.launcher.key.NOTIFICATION_DOTS", true).commit()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val launcher = activity.launcher()
        val listener = Robolectric.buildService(NotificationListener::class.java).create().get()
        listener.onListenerConnected()
        // The PendingIntent must be mutable so the reply text can be filled into its intent when
        // it is sent. The custom action is what picks this broadcast out later.
        val reply = PendingIntent.getBroadcast(activity, 0, Intent("test.REPLY"), PendingIntent.FLAG_MUTABLE)
        val action = Notification.Action.Builder(null, "Reply", reply)
            .addRemoteInput(RemoteInput.Builder("text").setLabel("Reply").build()).build()
        val notification = Notification.Builder(activity, "chat").setSmallIcon(android.R.drawable.sym_def_app_icon)
            .setContentTitle("Alice").setContentText("Lunch?").addAction(action).build()
        // Posted for the same package as the AppEntity below, with notification id 7 and post time
        // 1000.
        val sbn = StatusBarNotification("com.example.chat", "com.example.chat", 7, null, Process.myUid(), 0, 0,
            notification, Process.myUserHandle(), 1000L)
        postNotification(listener, sbn)

        val item = IconRecord(launcher, AppEntity(1, "com.example.chat", "com.example.chat.Main", 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, null, "Chat", "chat"))
        // loadItems suspends, so runBlocking waits for its rows before the selection is built from
        // them.
        val rows = runBlocking { launcher.notificationDots.loadItems(launcher, item, FetchOptions(2, 0, 0, 6)) }
        val selection = SelectionController(launcher, item, listOf(item), Point(100, 100), false, false,
            emptyList(), rows, emptyList())
        // An unsent reply left in another app's reply field stays out of this one.
        launcher.draftStore.draft = DraftStore.UserDraft(UserKey("com.example.other", Process.myUserHandle()), 0L, "For Bob")
        launcher.dialogManager.showDialog(selection)
        shadowOf(Looper.getMainLooper()).idle()
        val presenter = activity.getSheetViewHolder() as ReplyPresenter
        // An empty field shows that the other package's draft was not carried into this reply.
        assertEquals("", presenter.replyEditText.text.toString())
        presenter.sendReply("On my way")

        // last picks the newest broadcast with the reply action. getResultsFromIntent then reads
        // the text that the send filled in.
        val sent = shadowOf(activity.application).broadcastIntents.last { it.action == "test.REPLY" }
        assertEquals("On my way", RemoteInput.getResultsFromIntent(sent)!!.getCharSequence("text").toString())
    }
}
