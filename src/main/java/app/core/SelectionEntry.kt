package app.core

import android.app.Notification
import android.app.PendingIntent
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import dralalio.launcher.R

/**
 * One notification row of the reply popup: the notification, the item the popup is open for, the
 * notification's view model (its reply target) and how it was loaded. Tapping the row opens the
 * notification's content.
 */
class SelectionEntry(
    val host: LauncherInitializer,
    val notification: LauncherNotification,
    val item: LauncherItem,
    val notificationState: NotificationViewModel,
    val options: FetchOptions,
    val isNew: Boolean = false,
    val hasManyRows: Boolean = false
) : ListItem(host, R.layout.notification_row, notification.keyHash.toLong()) {

    /** The row's own state: whether it holds anything the clear-all button can dismiss. */
    val listState: RowState get() = RowState(notification.isDismissableFlag)

    class RowState(val hasEntries: Boolean)

    override fun bind(holder: ReusableViewHolder) {
        val view = holder.view
        val extras = notification.extras
        view.findViewById<TextView>(R.id.notification_title)?.text = extras.getCharSequence(Notification.EXTRA_TITLE)
        view.findViewById<TextView>(R.id.notification_text)?.text = extras.getCharSequence(Notification.EXTRA_TEXT)
        view.findViewById<TextView>(R.id.app_name_text)?.text = item.title
        view.findViewById<TextView>(R.id.time)?.text = DateUtils.getRelativeTimeSpanString(notification.postTime)
        view.findViewById<ImageView>(R.id.notification_icon)?.setImageIcon(notification.notification.smallIcon)
    }

    override fun onClick(holder: ReusableViewHolder, view: View) {
        try {
            notification.notification.contentIntent?.send()
        } catch (e: PendingIntent.CanceledException) {
            e.logError()
        }
    }

    override fun isContentSame(other: ListItem): Boolean =
        other is SelectionEntry && notification.isContentEqual(other.notification)
}
