package app.core

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import dralalio.launcher.R

/**
 * An action row of a section (the widget section's "select widget" and "more widgets"): a label
 * and an icon of iconSize dp; a tap runs function with the row, its holder, the tapped view and no
 * arguments. itemVisible is the header the row is listed under.
 */
class ActionItemModel(
    appContext: LauncherInitializer,
    val itemName: Int,
    val itemIcon: Int,
    val function: Function4<Any?, Any?, Any?, Any?, Any?>,
    val itemVisible: SelectWidgetItemModel?,
    val iconSize: Int = 24,
) : ListItem(appContext, R.layout.home_tile_entry, GlobalIds.nextGlobalId()) {

    override fun bind(holder: ReusableViewHolder) {
        val view = holder.itemView
        view.findViewById<TextView>(R.id.app_name_text).setText(itemName)
        val icon = view.findViewById<ImageView>(R.id.icon_image_view)
        icon.setImageDrawable(ContextCompat.getDrawable(view.context, itemIcon))
        val size = (iconSize * view.resources.displayMetrics.density).toInt()
        icon.layoutParams = icon.layoutParams.apply { width = size; height = size }
        view.findViewById<ImageView>(R.id.action_icon).visibility = View.GONE
    }

    override fun onClick(holder: ReusableViewHolder, view: View) {
        function.invoke(this, holder, view, null)
    }
}
