/*
 * Rows swipe either way only when the adapter finds an item for the holder and reports it
 * dismissable; a finished swipe asks the adapter to dismiss the holder's current position.
 */
package app.core

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** Swiping a notification row of the popup sideways dismisses its notification, where allowed. */
class SwipeDismissCallback(
    dragDirs: Int,
    swipeDirs: Int,
    private val adapter: SelectionState
) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val row = adapter.getItemAt(viewHolder) ?: return 0
        return if (adapter.isItemDismissable(row)) ItemTouchHelper.START or ItemTouchHelper.END else 0
    }

    /**
     * False refuses every drag target, so no row moves even when dragDirs is set.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.dismiss(viewHolder.adapterPosition)
    }
}
