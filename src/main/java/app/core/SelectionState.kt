/*
 * Keeps the reply popup's rows in a SortedList that orders them itself, and acts as the
 * RecyclerView adapter that shows them. The SortedList's callback passes each insert, removal and
 * change on to this adapter, so reset, dismiss and the expand toggle need no manual notifications.
 * Clicks, long clicks and expand buttons find their row from the holder's position at tap time,
 * then call that row's own handlers.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import androidx.recyclerview.widget.SortedListAdapterCallback
import dralalio.launcher.R

/**
 * The rows of the reply popup and their adapter: the header entries, then the notification
 * entries (newest first), then the extra entries. reset() rebuilds the rows from the three lists;
 * swiping a row dismisses its notification while dismissAll allows it.
 */
class SelectionState(
    val host: LauncherInitializer,
    val header: List<ListItem>,
    val footer: List<ListItem>,
    val item: LauncherItem
) : RecyclerView.Adapter<ReusableViewHolder>(), ViewHolderCallbacks, ExpandHandler {
    /**
     * Read only by reset(), so a new list shows only after reset() is called.
     */
    var entries: List<SelectionEntry> = emptyList()
    /**
     * Gate for isItemDismissable: while false, no row counts as dismissable.
     */
    var dismissAll = false

    val items: SortedList<ListItem> = SortedList(ListItem::class.java, object : SortedListAdapterCallback<ListItem>(this) {
        // Sections come first; among notification rows a larger postTime sorts earlier, e.g. a row
        // posted at 500 comes before one at 300, while header and footer rows keep their order in
        // their own lists.
        override fun compare(a: ListItem, b: ListItem): Int {
            val section = section(a).compareTo(section(b))
            if (section != 0) return section
            return when {
                a is SelectionEntry && b is SelectionEntry -> b.notification.postTime.compareTo(a.notification.postTime)
                else -> indexIn(a).compareTo(indexIn(b))
            }
        }

        override fun areContentsTheSame(a: ListItem, b: ListItem): Boolean = a.isContentSame(b)

        override fun areItemsTheSame(a: ListItem, b: ListItem): Boolean = a.id == b.id
    })

    /**
     * A header row stays in section 0 even if it is a SelectionEntry, and any other row that is
     * not an entry sorts with the footer.
     */
    private fun section(row: ListItem): Int = when {
        row in header -> 0
        row is SelectionEntry -> 1
        else -> 2
    }

    /**
     * A row in neither list gets -1 and sorts before the footer rows.
     */
    private fun indexIn(row: ListItem): Int = if (row in header) header.indexOf(row) else footer.indexOf(row)

    fun reset() {
        // Batching sends the clear and the re-add to the adapter as coalesced notifications rather
        // than one per row.
        items.beginBatchedUpdates()
        items.clear()
        items.addAll(header + entries + footer)
        items.endBatchedUpdates()
    }

    fun notifyChanged() {
        notifyDataSetChanged()
    }

    /** Dismisses the notification of the row at position; the row goes when the dismissal does. */
    fun dismiss(position: Int) {
        // An out-of-range position is ignored.
        val row = if (position in 0 until items.size()) items.get(position) else return
        if (row is SelectionEntry && row.notification.dismissIfAllowed(host)) {
            items.removeItemAt(position)
        } else {
            // A refused or non-notification row is rebound, so its view is redrawn in place.
            notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int = items.size()

    override fun getItemViewType(position: Int): Int = items.get(position).viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReusableViewHolder {
        if (viewType != R.layout.notification_row) return ReusableViewHolder.Companion().create(this, parent, viewType)
        // Notification rows get their holder, whose expand button comes back to setExpandButton.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return NotificationViewHolder(this, view, true, RecyclerView.NO_POSITION).also {
            bindClickListener(it, view)
            bindLongClickListener(it, view)
        }
    }

    /** A tap on a row's expand button shows or hides the row's actions. */
    override fun setExpandButton(holder: HeaderViewHolder, button: View) {
        button.setOnClickListener {
            // The row is read at tap time, so a reused holder acts on the row it now shows.
            val row = getItemAt(holder) as? SelectionEntry ?: return@setOnClickListener
            row.expanded = !row.expanded
            // Rebinding passes the new expanded flag to bindView, which shows or hides the action
            // chips.
            notifyItemChanged(holder.adapterPosition)
        }
    }

    override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) {
        items.get(position).bind(holder)
    }

    override fun bindClickListener(holder: ReusableViewHolder, view: View) {
        view.setOnClickListener { getItemAt(holder)?.onClick(holder, it) }
    }

    override fun bindLongClickListener(holder: ReusableViewHolder, view: View) {
        // With no row at that position, the long click is not consumed.
        view.setOnLongClickListener { getItemAt(holder)?.onLongClick(holder, it) ?: false }
    }

    override fun getItemAt(holder: RecyclerView.ViewHolder): ListItem? {
        val position = holder.adapterPosition
        // A position outside the current rows, NO_POSITION included, gives null.
        return if (position != RecyclerView.NO_POSITION && position < items.size()) items.get(position) else null
    }

    /**
     * Both the popup-wide dismissAll switch and the notification's own flag must allow it.
     */
    override fun isItemDismissable(item: ListItem): Boolean =
        dismissAll && item is SelectionEntry && item.notification.isDismissableFlag
}
