package app.core

import android.text.TextUtils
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

    /** The at-a-glance sources' snapshot this row shows: weather, battery and the next event. */
    val info: AtAGlanceManager.AtAGlanceInfo? = launcher.homeSettings?.info
    private val glance: AtAGlanceManager? = launcher.homeSettings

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
        val event = info?.calendarEvent?.formatLabel(System.currentTimeMillis())
        date?.visibility = if (showCalendar || event != null) View.VISIBLE else View.GONE
        date?.text = when {
            event == null -> ticker.getDate()
            showCalendar -> TextUtils.concat(ticker.getDate(), event)
            else -> event.removePrefix(" • ")
        }
        // A tap on the date or the event opens the calendar (the app or the agenda, by preference).
        date?.setOnClickListener { glance?.openCalendar() }
        val sources = holder.view.findViewById<TextView>(R.id.glance_text)
        val weather = info?.weather
        val battery = info?.battery
        sources?.text = listOfNotNull(
            weather?.temperature,
            battery?.let { if (it.isCharging) "${it.percentage} ⚡" else it.percentage }
        ).joinToString("   ")
        sources?.setCompoundDrawablesRelativeWithIntrinsicBounds(weather?.icon ?: 0, 0, 0, 0)
        sources?.visibility = if (weather != null || battery != null) View.VISIBLE else View.GONE
    }

    override fun areContentsTheSame(other: ListItem): Boolean =
        other is ClockItem && other.layoutInfo == layoutInfo && other.clockSize == clockSize && other.info == info

    override fun equals(other: Any?): Boolean = other is ClockItem

    override fun hashCode(): Int = ID.toInt()

    override fun key(): Enum<*> = HomeRowKind.CLOCK

    override fun toString(): String = "AtAGlanceHsi"

    companion object {
        const val ID = 1L
    }
}
