package app.core

import androidx.lifecycle.Observer
import dralalio.launcher.theming.BackgroundTintView

/**
 * Shows the background tint in the observed colour; null fades the tint out.
 */
class TintObserver(private val view: BackgroundTintView) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        if (value == null) {
            view.showTint = false
        } else {
            view.setBackgroundColor(value)
            view.showTint = true
        }
    }
}
