package app.core

import android.view.View

/**
 * The popup's clear-all button: dismisses every notification row that can be dismissed; the rows
 * that stay (ongoing notifications) are listed on their own.
 */
class ClearAllClickListener(private val selection: SelectionController) : View.OnClickListener {
    override fun onClick(v: View) {
        val kept = selection.listState.entries.filterNot { it.notification.dismissIfAllowed(selection.coroutineScope) }
        selection.setItems(kept)
    }
}
