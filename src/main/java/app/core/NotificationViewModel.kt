package app.core

import android.app.Notification
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import java.util.concurrent.atomic.AtomicBoolean

/**
 * What a notification row shows, read once from the notification: title, small and large icon,
 * body, the last messages of a conversation, the reply action and the action chips.
 */
class NotificationViewModel(val notification: LauncherNotification) {
    private val extras: Bundle = notification.extras
    private val platform: Notification = notification.notification

    val title: CharSequence? = extras.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE)
        ?: extras.getCharSequence(Notification.EXTRA_TITLE)

    /** The last line of an inbox, else the big text, else the plain text. */
    val body: CharSequence? = extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)?.lastOrNull()
        ?: extras.getCharSequence(Notification.EXTRA_BIG_TEXT)
        ?: extras.getCharSequence(Notification.EXTRA_TEXT)

    /** The app's small icon in the notification's accent colour. */
    val icon: Drawable? by lazy {
        platform.smallIcon?.loadDrawable(notification.context)?.mutate()?.apply {
            setColorFilter(notification.accentColor, PorterDuff.Mode.SRC_IN)
        }
    }

    val largeIcon: Drawable? by lazy { platform.getLargeIcon()?.loadDrawable(notification.context) }

    /** The messages of a MessagingStyle notification, oldest first: sender and text. */
    val conversationItems: List<ConversationItem> = readMessages()

    val replyInfo: ReplyTarget? = ReplyTarget.find(notification, platform.actions, notification.channelInfo.replyActions)

    /**
     * The chips: the app's actions (the reply action first among them when there is one), the
     * system's smart actions, then the suggested actions the launcher added.
     */
    val actions: List<ActionEntry> = buildList {
        val reply = replyInfo?.action
        if (reply != null) add(entryOf(reply))
        platform.actions?.filter { it !== reply }?.forEach { add(entryOf(it)) }
        notification.channelInfo.actions.forEach { add(entryOf(it)) }
        addAll(notification.replies)
    }

    /** The category the notification is filed under; its chip's key is the category's id. */
    @JvmField val category: NotificationCategory? = notification.category?.let { NotificationCategory(it) }

    /** Title and body together: the text searched for links. */
    val fullText: CharSequence = listOfNotNull(title, body).joinToString("\n")

    /** Set once the notification's text was searched for suggested actions. */
    val consumedFlag: Lazy<AtomicBoolean> = lazyOf(AtomicBoolean(false))

    private fun entryOf(action: Notification.Action): ActionEntry =
        ActionEntry(null, action.title, action.getIcon()?.loadDrawable(notification.context), action.actionIntent, null)

    private fun readMessages(): List<ConversationItem> {
        val messages = extras.getParcelableArray(Notification.EXTRA_MESSAGES) ?: return emptyList()
        return messages.mapNotNull { parcel ->
            val bundle = parcel as? Bundle ?: return@mapNotNull null
            val text = bundle.getCharSequence("text") ?: return@mapNotNull null
            ConversationItem(null, bundle.getCharSequence("sender"), text)
        }
    }

    /** One message row: the sender's icon (none when the app gives none), sender and text. */
    class ConversationItem(val icon: Drawable?, val headerText: CharSequence?, val contentText: CharSequence?)
}
