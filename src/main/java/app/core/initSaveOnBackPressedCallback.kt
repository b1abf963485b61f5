package app.core

import android.view.View

/** The text field's focus listener: a field that loses focus puts the soft keyboard away. */
class initSaveOnBackPressedCallback(private val state: ItemState) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            state.owner.inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }
}
