package app.core

import android.view.View

/** A dialog button that only closes its dialog. */
object DialogDismissListener : (ItemState, View) -> Unit {
    override fun invoke(state: ItemState, view: View) {}
}
