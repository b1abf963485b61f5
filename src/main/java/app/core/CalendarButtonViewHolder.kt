/*
 * Shows a button tile's title, optional description and icon, hiding each text view whose text is
 * null or empty.
 */
package app.core

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible

import dralalio.launcher.R

class CalendarButtonViewHolder(
    calendarAdapter: CalendarAdapter,
    view: View
) :
    BaseAdapter.BaseViewHolder<CalendarButtonTile>(calendarAdapter, view) {

    val titleView: TextView = view.findViewById(R.id.header_text_view)
    /**
     * Nullable because findViewById finds nothing when the inflated layout has no such view; the
     * description is then skipped.
     */
    val contentView: TextView? = view.findViewById(R.id.content_text_view)
    val iconView: ImageView = view.findViewById(R.id.icon_image_view)

    init {
        // Hands the adapter the shared binder, which calls the tile's onClick with the clicked
        // view.
        calendarAdapter.attachClickHandler(this, view, ButtonClickBinder.INSTANCE)
    }

    override fun bind(tile: CalendarButtonTile) {
        titleView.apply {
            val text = tile.title
            val visible = text.isNullOrEmpty().not()
            isVisible = visible
            if (visible) {
                titleView.text = text
            }
        }
        contentView?.apply {
            val text = tile.description
            val visible = text.isNullOrEmpty().not()
            isVisible = visible
            if (visible) {
                this.text = text
            }
        }
        // A null icon clears any drawable left over from a previously bound tile.
        iconView.setImageDrawable(tile.icon)
    }
}
