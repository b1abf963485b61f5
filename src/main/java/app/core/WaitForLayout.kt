package app.core

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.R

/**
 * A settings screen's list laid out before its toolbar had a height: on the first layout it clips
 * the list from half the toolbar height down, moves its first item below the toolbar and scrolls
 * to the top, then stops listening.
 */
class WaitForLayout(private val screen: SettingsScreen2, private val list: RecyclerView) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        view.removeOnLayoutChangeListener(this)
        val toolbarBackground = screen.rootView.findViewById<View>(R.id.toolbar_background) ?: return
        val toolbarHeight = toolbarBackground.height
        list.clipBounds = Rect(0, toolbarHeight / 2, list.width, Int.MAX_VALUE)
        list.setPadding(list.paddingLeft, list.paddingTop + toolbarHeight, list.paddingRight, list.paddingBottom)
        list.scrollToPosition(0)
    }
}
