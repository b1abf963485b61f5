package app.core

import android.view.MotionEvent
import android.view.View

/**
 * The bar shown after a removal, with its undo button: its view, and the screen whose container
 * holds it. A touch anywhere on the bar is taken, so it does not reach the screen below.
 */
open class UndoBar(@JvmField val host: ParentView, @JvmField val bar: View) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean = true
}
