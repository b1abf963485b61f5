package app.core

import android.view.View
import android.view.inputmethod.InputMethodManager

/** The reply field: when it gains focus the soft keyboard comes up for it. */
object ReplyFocusListener : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            SystemServices.inputMethodManager().showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
