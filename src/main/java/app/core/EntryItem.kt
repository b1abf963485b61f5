package app.core

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import dralalio.launcher.R

/**
 * A row of the app list: an app or an action entry, shown with the model's icon and label when
 * one is given, else with the entry's own label.
 */
class EntryItem @JvmOverloads constructor(
    init: LauncherInitializer?,
    @JvmField val flags: Int,
    @JvmField val entry: Any,
    @JvmField val model: SelectWidgetItemModel? = null,
) : ListItem(init, R.layout.home_tile_entry, GlobalIds.nextGlobalId()) {

    val label: CharSequence
        get() = model?.label ?: (entry as? LauncherItem)?.title ?: entry.toString()

    override fun bind(holder: ReusableViewHolder) {
        val view = holder.itemView
        view.findViewById<TextView>(R.id.app_name_text).text = label
        val icon = view.findViewById<ImageView>(R.id.icon_image_view)
        val image = model?.icon ?: (entry as? LauncherItem)?.let { it.cachedIcon ?: it.createDefaultIcon(view.context) }
        icon.setImageDrawable(image)
        icon.visibility = if (image != null) View.VISIBLE else View.GONE
        val action = view.findViewById<ImageView>(R.id.action_icon)
        action.setImageDrawable(model?.actionIcon)
        action.visibility = if (model?.actionIcon != null) View.VISIBLE else View.GONE
    }

    override fun onClick(holder: ReusableViewHolder, view: View) {
        (entry as? Runnable)?.run()
        // An app row starts its app, opening from the tapped row.
        (entry as? LauncherItem)?.let { item -> init?.let { item.bindView(it, view, this, AnimationPresets.optionsFor(view)) } }
    }

    /** A long press on an app row opens the app's options (its details sheet). */
    override fun onLongClick(holder: ReusableViewHolder, view: View): Boolean {
        val item = entry as? LauncherItem ?: return false
        val host = init ?: return false
        host.dialogManager.showDetails(item)
        return true
    }

    /** App rows are grouped for the fast scroll by their app's category. */
    override fun getCategory(): ItemCategory? = (entry as? LauncherItem)?.category

    override fun areContentsTheSame(other: ListItem): Boolean =
        other is EntryItem && other.entry == entry && other.label == label
}
