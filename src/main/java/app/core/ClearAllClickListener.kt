package app.core

import android.view.View

/** The popup's clear-all button: dismisses every notification row that can be dismissed. */
class ClearAllClickListener(private val selection: SelectionController) : View.OnClickListener {
    override fun onClick(v: View) {
        for (entry in selection.listState.entries) {
            entry.notification.dismissIfAllowed(selection.coroutineScope)
        }
    }
}
