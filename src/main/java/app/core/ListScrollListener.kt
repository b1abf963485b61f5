package app.core

import android.view.View

/** The popup's list: its header is raised while rows are scrolled under it. */
class ListScrollListener(private val presenter: ReplyPresenter) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val header = presenter.screenBinding.headerView
        header.elevation = if (v.canScrollVertically(-1)) 4 * v.resources.displayMetrics.density else 0f
    }
}
