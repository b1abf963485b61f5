package app.core

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.R
import dralalio.launcher.backend.model.common.DailyWeatherDataPoint
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.max

/**
 * The agenda list: for each day from referenceDay on, a header with the date and that day's
 * weather, then the day's events (all-day first); an hourly weather strip on top when one is
 * given, and any buttons last in their day.
 */
class CalendarAdapter(
    val appComponent: AppComponent,
    val context: Context,
    val referenceDay: CalendarDay
) : BaseAdapter<CalendarTile>() {

    /** The tint of events that have no colour of their own: the theme's accent. */
    @ColorInt
    val defaultColor: Int = TypedValue().let {
        if (context.theme.resolveAttribute(android.R.attr.colorAccent, it, true)) it.data else Color.WHITE
    }

    /** The list the hourly weather strip shows; the strip is left out while it is null. */
    var adapter: RecyclerView.Adapter<*>? = null

    /** Runs after a tile opened something, whether or not the app could be started. */
    var onLaunch: (() -> Unit)? = null

    fun onTileLaunched() {
        onLaunch?.invoke()
    }

    /**
     * Shows the events, one header for today and for each later day that has events, with the
     * day's weather where the forecast has it. An event that began before today shows under
     * today; all-day events, stored from midnight UTC, are placed by the local date they name.
     */
    fun showEvents(
        events: List<CalendarEvent>,
        weather: List<DailyWeatherDataPoint>?,
        buttons: List<CalendarButtonTile>
    ) {
        val today = Calendar.getInstance().apply { clearTimeOfDay() }.timeInMillis
        val tiles = ArrayList<CalendarTile>()
        val dayStarts = sortedSetOf(today)
        for (event in events) {
            val start = if (event.allDay) {
                event.startTime - TimeZone.getDefault().getOffset(event.startTime)
            } else {
                event.startTime
            }
            val shownAt = max(start, today)
            tiles.add(CalendarEventTile(appComponent, event, startMillis = shownAt))
            dayStarts.add(Calendar.getInstance().apply { timeInMillis = shownAt; clearTimeOfDay() }.timeInMillis)
        }
        for (dayStart in dayStarts) {
            val day = CalendarDay(dayStart)
            val dayWeather = weather?.firstOrNull { CalendarDay(it.dt * 1000L) == day }
            tiles.add(DayHeaderTile(this, dayStart, dayWeather))
        }
        if (adapter != null) {
            tiles.add(HorizontalRecyclerTile(today))
        }
        tiles.addAll(buttons)
        setItems(tiles)
    }

    override fun layoutOf(item: CalendarTile) = item.layoutRes

    override fun sameItem(old: CalendarTile, new: CalendarTile) = old.sameItem(new)

    override fun sameContent(old: CalendarTile, new: CalendarTile) = old.sameContent(new)

    override fun compare(a: CalendarTile, b: CalendarTile) = a.compareTo(b)

    override fun onCreateViewHolder(view: View, viewType: Int): BaseViewHolder<*> = when (viewType) {
        R.layout.calendar_tile_event -> EventViewHolder(this, view)
        R.layout.calendar_tile_header -> WeatherViewHolder(this, view)
        R.layout.calendar_tile_recycler_view_horizontal -> HorizontalListViewHolder(this, view)
        else -> CalendarButtonViewHolder(this, view)
    }
}
