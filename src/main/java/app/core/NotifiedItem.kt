package app.core

import android.app.Notification
import android.view.View
import android.widget.TextView

/** An item row that shows its item's notification summary, at the row and column of the item. */
open class NotifiedItem(
    val viewModel: ViewModel,
    inner: WrappedItem,
    val notification: LauncherNotification?,
    val row: Int,
    val column: Int
) : ProxyItem(inner) {
    /** The row as its item shows it, plus the summary's title as the row's dot. */
    override fun updateViewHolder(holder: ReusableViewHolder) {
        super.updateViewHolder(holder)
        val summary = holder.view.findViewById<TextView>(android.R.id.summary) ?: return
        val title = notification?.extras?.getCharSequence(Notification.EXTRA_TITLE) ?: return
        summary.text = title
        summary.visibility = View.VISIBLE
    }
}
