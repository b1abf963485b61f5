/*
 * Shows an event tile's title, its subtitle when present, and an icon tinted with the event's
 * color.
 */
package app.core

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat

import dralalio.launcher.R

class EventViewHolder(
    private val calendarAdapter: CalendarAdapter, view: View
) : BaseAdapter.BaseViewHolder<CalendarEventTile>(
    calendarAdapter, view
) {

    val titleView: TextView = view.findViewById(R.id.header_text_view)
    val contentView: TextView = view.findViewById(R.id.content_text_view)
    val iconView: ImageView = view.findViewById(R.id.icon_image_view)

    override fun bind(tile: CalendarEventTile) {
        titleView.text = tile.title
        contentView.apply {
            val text = tile.subtitle
            val visible = text.isNullOrEmpty().not()
            isVisible = visible
            if (visible) {
                contentView.text = text
            }
        }
        // The listener is replaced on each bind, so it always holds the tile currently shown.
        itemView.setOnClickListener(ActionClickListener(tile, this, calendarAdapter))
        // A color of 0 counts as unset and falls back to the adapter's default color.
        ImageViewCompat.setImageTintList(
            iconView,
            ColorStateList.valueOf(
                if (tile.color != 0) tile.color else calendarAdapter.defaultColor
            )
        )
    }
}
