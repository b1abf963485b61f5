package app.core

import android.view.View
import android.widget.TextView

/** A row with a title and the text that explains it (the add-shortcut page's introduction). */
class DescriptionItem(init: LauncherInitializer, private val titleRes: Int, private val descriptionRes: Int) :
    ListItem(init, dralalio.launcher.R.layout.home_tile_app, GlobalIds.nextGlobalId()) {

    override fun bind(holder: ReusableViewHolder) {
        holder.icon.visibility = View.GONE
        holder.view.findViewById<TextView>(android.R.id.title).setText(titleRes)
        holder.view.findViewById<TextView>(android.R.id.summary).apply {
            setText(descriptionRes)
            isSingleLine = false
            visibility = View.VISIBLE
        }
    }

    override fun isEnabled(): Boolean = false

    override fun isFullWidth(): Boolean = true
}
