package app.core

import android.app.PendingIntent
import android.view.View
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

    /** Whether the row shows its actions (its expand button toggles it). */
    var expanded = false

    override fun bind(holder: ReusableViewHolder) {
        val view = holder.view
        // The notification binds its own row: title, text, icons and messages; the action chips
        // only while the row is expanded.
        if (holder is NotificationViewHolder) {
            notification.bindView(host, notificationState, holder, true, false, true, expanded)
        }
        view.findViewById<TextView>(R.id.app_name_text)?.text = item.title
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
