package app.core

import android.widget.TextView

/** A row with a title and the text that explains it (the add-shortcut page's introduction). */
class DescriptionItem(init: LauncherInitializer, private val titleRes: Int, private val descriptionRes: Int) :
    ListItem(init, dralalio.launcher.R.layout.home_tile_description, GlobalIds.nextGlobalId()) {

    override fun bind(holder: ReusableViewHolder) {
        holder.view.findViewById<TextView>(android.R.id.title).setText(titleRes)
        holder.view.findViewById<TextView>(android.R.id.summary).setText(descriptionRes)
    }

    override fun isEnabled(): Boolean = false

    override fun isFullWidth(): Boolean = true
}
