package app.core

import android.view.View

/**
 * One search result: the matched row, shown and tapped as the row itself.
 */
class Page(launcher: LauncherInitializer?, @JvmField val state: SearchState, @JvmField val item: Section.Item) :
    ListItem(launcher, item.row.viewType, item.row.id) {

    override fun bind(holder: ReusableViewHolder) = item.row.bind(holder)

    override fun onClick(holder: ReusableViewHolder, view: View) = item.row.onClick(holder, view)

    override fun areContentsTheSame(other: ListItem): Boolean =
        other is Page && other.item.row.areContentsTheSame(item.row)
}
