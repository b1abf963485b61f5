package app.core

import android.app.Notification
import android.app.PendingIntent
import android.app.RemoteInput

/**
 * A notification's reply action: the notification, the action, the remote input its text goes
 * into, the intent that delivers it, and the canned answers offered as chips (the app's choices,
 * else the system's smart replies). The selection of the reply popup holds one.
 */
class ReplyTarget(
    @JvmField val notification: LauncherNotification,
    @JvmField val action: Notification.Action,
    @JvmField val remoteInput: RemoteInput,
    @JvmField val quickReplies: List<CharSequence>
) : ChipOwner {
    val pendingIntent: PendingIntent get() = action.actionIntent

    companion object {
        /** The first action taking free-form text, or null when the notification offers none. */
        @JvmStatic
        fun find(notification: LauncherNotification, actions: Array<Notification.Action>?, smartReplies: List<CharSequence>): ReplyTarget? {
            for (action in actions ?: return null) {
                if (action.actionIntent == null) continue
                val input = action.remoteInputs?.firstOrNull { it.allowFreeFormInput } ?: continue
                val choices = input.choices
                val replies = if (choices != null && choices.isNotEmpty()) choices.toList() else smartReplies
                return ReplyTarget(notification, action, input, replies)
            }
            return null
        }
    }
}
