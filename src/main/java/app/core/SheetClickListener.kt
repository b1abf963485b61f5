package app.core

import android.view.View

/** A tap on the dimmed sheet's root, outside the sheet's body: the sheet closes. */
class SheetClickListener(private val dialog: DimmedSheetDialog<*>) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
