package app.core

import android.view.ViewGroup
import dralalio.launcher.R

/**
 * The first row of the app list: empty space as tall as the favourites' top padding, which the
 * search bar covers.
 */
open class SearchBarItem(init: LauncherInitializer?, @JvmField val topPadding: Int) :
    ListItem(init, R.layout.home_tile_spacer, GlobalIds.nextGlobalId()) {

    override fun bind(holder: ReusableViewHolder) {
        val view = holder.itemView
        val params = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topPadding)
        if (params.height != topPadding) {
            params.height = topPadding
            view.layoutParams = params
        }
    }

    override fun isFullWidth(): Boolean = true

    override fun areContentsTheSame(other: ListItem): Boolean =
        other is SearchBarItem && other.topPadding == topPadding
}
