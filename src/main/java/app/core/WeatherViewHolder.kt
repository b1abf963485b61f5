/*
 * Binds a day header tile's date, relative time, optional weather description and weather icon,
 * and sends clicks to an EventClickHandler that opens that day.
 */
package app.core

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible

import dralalio.launcher.R

class WeatherViewHolder(
    calendarAdapter: CalendarAdapter,
    view: View
) : BaseAdapter.BaseViewHolder<DayHeaderTile>(calendarAdapter, view) {

    val dateView: TextView = view.findViewById(R.id.date_text_view)
    val timeUntilView: TextView = view.findViewById(R.id.time_until_text_view)
    val descriptionView: TextView = view.findViewById(R.id.description_text_view)
    val iconView: ImageView = view.findViewById(R.id.icon_image_view)

    init {
        calendarAdapter.attachClickHandler(this, view, EventClickHandler(calendarAdapter))
    }

    override fun bind(tile: DayHeaderTile) {
        dateView.text = tile.dateLabel
        timeUntilView.text = tile.timeUntilLabel
        descriptionView.apply {
            val text = tile.descriptionLabel
            // The description is hidden when the tile has no weather text.
            val visible = text.isNullOrEmpty().not()
            isVisible = visible
            if (visible) {
                descriptionView.text = text
            }
        }
        iconView.apply {
            // The icon is hidden when the tile has no weather icon, for example on the reference
            // day.
            isVisible = tile.weatherIcon != null
            setImageDrawable(tile.weatherIcon)
        }
    }
}
