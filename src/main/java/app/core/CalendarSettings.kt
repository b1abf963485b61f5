package app.core

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.provider.CalendarContract
import java.util.TimeZone
import org.koin.mp.KoinPlatform

/**
 * The calendar provider as the at-a-glance views read it: the event instances of a time range
 * from the calendars the user has not filtered out (preference CALENDAR_ID_FILTER, the ids of the
 * hidden calendars), and the intent that opens a day in the calendar app.
 */
class CalendarSettings(private val context: Context, private val prefs: SharedPreferences) {

    /** A where clause with its values, passed to the provider as parameters. */
    class Selection(val sql: String, val args: Array<String>)

    /** The given condition, limited to the calendars that are not hidden. */
    fun buildSelection(condition: String): Selection {
        val hidden = prefs.getStringSet(KEY_ID_FILTER, null).orEmpty().sorted()
        if (hidden.isEmpty()) return Selection(condition, emptyArray())
        val marks = hidden.joinToString(",") { "?" }
        return Selection("($condition) AND ${CalendarContract.Instances.CALENDAR_ID} NOT IN ($marks)", hidden.toTypedArray())
    }

    /** Instances overlapping [start, end), ordered by start; empty without access or provider. */
    fun queryEvents(start: Long, end: Long, selection: Selection): List<CalendarEvent> {
        val builder = CalendarContract.Instances.CONTENT_URI.buildUpon()
        ContentUris.appendId(builder, start)
        ContentUris.appendId(builder, end)
        val cursor = try {
            context.contentResolver.query(
                builder.build(), COLUMNS, selection.sql, selection.args, CalendarContract.Instances.BEGIN + " ASC"
            )
        } catch (e: SecurityException) {
            null
        } ?: return emptyList()
        return cursor.use {
            val events = ArrayList<CalendarEvent>(it.count)
            while (it.moveToNext()) {
                events.add(
                    CalendarEvent(
                        id = it.getLong(0),
                        title = it.getString(1).orEmpty(),
                        description = it.getString(2).orEmpty(),
                        startTime = it.getLong(3),
                        endTime = it.getLong(4),
                        allDay = it.getInt(5) != 0,
                        timeZone = it.getString(6)?.let { zone -> TimeZone.getTimeZone(zone) } ?: TimeZone.getDefault(),
                        color = if (it.isNull(7)) 0 else it.getInt(7)
                    )
                )
            }
            events
        }
    }

    /** The launcher component: its preferences and the calendar's event sync. */
    val app: LauncherInitializer get() = KoinPlatform.getKoin().get()

    /** Turns the home page's calendar events off (access was denied for good). */
    fun disable() {
        prefs.setBoolean(CalendarToggleListener.KEY, false)
    }

    /** Opens the calendar app at the given time. */
    fun dayIntent(millis: Long): Intent {
        val uri = CalendarContract.CONTENT_URI.buildUpon().appendPath("time")
        ContentUris.appendId(uri, millis)
        return Intent(Intent.ACTION_VIEW).setData(uri.build())
    }

    /**
     * Shows the agenda in a dialog on the home screen: the events of the next AGENDA_DAYS days
     * (those the user declined left out) under their days, with the days of the weather forecast
     * while the weather source is on; tapping an event or a day opens it and closes the dialog.
     */
    fun openAgenda(component: AppComponent, weather: WeatherWidget?) {
        val start = System.currentTimeMillis()
        val events = queryEvents(start, start + AGENDA_DAYS * 86_400_000L, buildSelection("selfAttendeeStatus != 2"))
        component.dialogManager.show(true) {
            setTitleRes(dralalio.launcher.R.string.pref_home_widget_calendar)
            layoutRes = dralalio.launcher.R.layout.calendar_agenda
            contentBinder = { _: ItemState, view: android.view.View ->
                val list = view.findViewById<androidx.recyclerview.widget.RecyclerView>(dralalio.launcher.R.id.agenda_list)
                val adapter = CalendarAdapter(component, view.context, CalendarDay(start))
                adapter.onLaunch = { component.dialogManager.dismiss(false) }
                adapter.showEvents(events, weather?.daily, emptyList())
                list.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(view.context)
                list.adapter = adapter
            }
        }
    }

    companion object {
        const val KEY_ID_FILTER = "dralalio.launcher.key.CALENDAR_ID_FILTER"

        /** How many days ahead the agenda shows. */
        const val AGENDA_DAYS = 7

        private val COLUMNS = arrayOf(
            CalendarContract.Instances.EVENT_ID,
            CalendarContract.Instances.TITLE,
            CalendarContract.Instances.DESCRIPTION,
            CalendarContract.Instances.BEGIN,
            CalendarContract.Instances.END,
            CalendarContract.Instances.ALL_DAY,
            CalendarContract.Instances.EVENT_TIMEZONE,
            CalendarContract.Instances.DISPLAY_COLOR
        )
    }
}
