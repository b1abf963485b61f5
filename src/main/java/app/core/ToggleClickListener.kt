package app.core

import android.view.View

/**
 * The clock widget dialog's main button: swaps the clock and the widget when [enabled] (the
 * current state) is off, and puts them back when it is on.
 */
class ToggleClickListener(private val listener: AppComponent, private val enabled: Boolean) : (ItemState?, View?) -> Unit {
    override fun invoke(state: ItemState?, view: View?) {
        listener.prefs.edit().putBoolean(SwapClockAction.KEY, !enabled).apply()
    }
}
