package app.core

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The purchase screen's background; a content view that follows it implements [Listener]. */
class PurchaseBackgroundView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    interface Listener {
        fun onAttached(backgroundView: PurchaseBackgroundView)
        fun onDetached(backgroundView: PurchaseBackgroundView)
        fun onPause()
    }
}
