package app.core

import android.view.View
import android.widget.TextView
import dralalio.launcher.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The clock row at the top of the home page: the time (when showClock) and the date (when
 * showCalendar), from the DateTimeTicker. clockSize is the row's height in pixels (the top area's
 * height), or -2 (wrap content) while the widget takes the clock's place. layoutInfo tells the
 * row's layouts apart: a row whose layoutInfo differs is removed and inserted again rather than
 * rebound.
 */
class ClockItem(
    launcher: LauncherInitializer,
    val showClock: Boolean,
    val showCalendar: Boolean,
    val labelsHidden: Boolean,
    val clockSize: Int,
) : ListItem(launcher, R.layout.home_clock, ID), KoinComponent {
    val layoutInfo: Int = (if (showClock) 1 else 0) or (if (showCalendar) 2 else 0) or (if (labelsHidden) 4 else 0)

    override fun bind(holder: ReusableViewHolder) {
        val ticker = get<DateTimeTicker>()
        val clock = holder.view.findViewById<TextView>(R.id.clock_text)
        val date = holder.view.findViewById<TextView>(R.id.date_text)
        clock?.visibility = if (showClock) View.VISIBLE else View.GONE
        clock?.text = ticker.getCurrentTime()
        holder.view.layoutParams?.let {
            it.height = clockSize
            holder.view.layoutParams = it
        }
        date?.visibility = if (showCalendar) View.VISIBLE else View.GONE
        date?.text = ticker.getDate()
    }

    override fun areContentsTheSame(other: ListItem): Boolean =
        other is ClockItem && other.layoutInfo == layoutInfo && other.clockSize == clockSize

    override fun equals(other: Any?): Boolean = other is ClockItem

    override fun hashCode(): Int = ID.toInt()

    override fun toString(): String = "AtAGlanceHsi"

    companion object {
        const val ID = 1L
    }
}
