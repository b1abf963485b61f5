package app.core

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat

/**
 * Insets callback for ViewAnimUtils.watchInsets: keeps the view's content clear of the system
 * bars by adding their insets to the padding the view had when watching began.
 */
object PaddingApplier : (View, WindowInsetsCompat, Rect, Rect) -> Unit {
    override fun invoke(view: View, insets: WindowInsetsCompat, padding: Rect, margin: Rect) {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(padding.left + bars.left, padding.top + bars.top, padding.right + bars.right, padding.bottom + bars.bottom)
    }
}
