/*
 * Runs the agenda against a fake calendar content provider registered under
 * CalendarContract.AUTHORITY. CalendarSettings queries events through that provider, and
 * CalendarAdapter turns them into day headers and event tiles. Clicking a bound tile starts the
 * calendar app's event activity. A second test checks that the horizontal strip's scroll hint is
 * still visible after the strip is scrolled away and back and one second passes. Both tests use
 * the launcher application instance that persists across tests.
 */
package dralalio.launcher

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.CalendarAdapter
import app.core.CalendarDay
import app.core.CalendarEventTile
import app.core.CalendarSettings
import dralalio.launcher.core.LauncherApplication
import app.core.DayHeaderTile
import java.time.Duration
import java.util.Calendar
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The agenda: events from the calendar provider show under their day's header, all-day events by
 * the date they name; tapping one opens it in the calendar app at its times, an all-day event's
 * shifted by its zone.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarTest {
    /**
     * Returns the companion's rows for every query, whatever the URI, selection or sort order.
     * MatrixCursor names its columns from the requested projection, and addRow fills them by
     * position. So each row must list its values in the order CalendarSettings asks for, with
     * exactly that many values.
     */
    class Events : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(p).apply { rows.forEach { addRow(it) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun eventsShowUnderTheirDaysAndATapOpensTheEventAtItsTimes() {
        // The started app (it stays across tests): its component, context and preferences.
        val launcher = LauncherApplication.getInstance(RuntimeEnvironment.getApplication())
        val app = launcher.context as Application
        val prefs = launcher.preferences
        val now = System.currentTimeMillis()
        // Tomorrow's date as the provider stores all-day events: midnight UTC.
        val local = Calendar.getInstance().apply { timeInMillis = now; add(Calendar.DATE, 1) }
        val allDayStart = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            clear(); set(local[Calendar.YEAR], local[Calendar.MONTH], local[Calendar.DAY_OF_MONTH])
        }.timeInMillis
        // The timed event runs for one hour from noon today, local time.
        val noon = Calendar.getInstance().apply { timeInMillis = now; set(Calendar.HOUR_OF_DAY, 12); set(Calendar.MINUTE, 0) }.timeInMillis
        // The Holiday row's id 9 reappears in the opened event URI, and its zone, Asia/Tokyo, in
        // the shifted times; the Dentist row's zone is UTC.
        rows = listOf(
            arrayOf<Any?>(7L, "Dentist", "", noon, noon + 3_600_000L, 0, "UTC", 0xFF0000),
            arrayOf<Any?>(9L, "Holiday", "", allDayStart, allDayStart + 86_400_000L, 1, "Asia/Tokyo", null)
        )
        // Robolectric creates the provider from its class, so the data has to be in the companion
        // before this call and before the query runs.
        Robolectric.setupContentProvider(Events::class.java, CalendarContract.AUTHORITY)

        val settings = CalendarSettings(app, prefs)
        // The fake provider ignores this selection, so the attendee filter itself is not exercised
        // here.
        val events = settings.queryEvents(now, now + 2 * 86_400_000L, settings.buildSelection("selfAttendeeStatus != 2"))
        val adapter = CalendarAdapter(launcher, app, CalendarDay(now))
        var launched = 0
        adapter.onLaunch = { launched++ }
        adapter.showEvents(events, null, emptyList())

        assertEquals(
            listOf("header", "Dentist", "header", "Holiday"),
            (0 until adapter.items.size()).map { adapter.items[it] }.map { if (it is DayHeaderTile) "header" else (it as CalendarEventTile).title }
        )
        // The all-day event is filed under tomorrow's local date, the date its UTC midnight names,
        // not under the local day that instant falls in.
        assertEquals(CalendarDay(local.timeInMillis), adapter.items[3].day)

        val holder = adapter.createViewHolder(FrameLayout(app), R.layout.calendar_tile_event)
        adapter.bindViewHolder(holder, 3)
        holder.itemView.performClick()

        val intent = shadowOf(app).nextStartedActivity
        // Asia/Tokyo's raw offset is nine hours with no daylight saving, so the expected times are
        // the UTC-midnight bounds moved by that fixed amount.
        val tokyo = TimeZone.getTimeZone("Asia/Tokyo").rawOffset.toLong()
        assertEquals(Uri.parse("content://com.android.calendar/events/9"), intent.data)
        assertEquals(allDayStart + tokyo, intent.getLongExtra("beginTime", 0))
        assertEquals(allDayStart + 86_400_000L + tokyo, intent.getLongExtra("endTime", 0))
        assertEquals(1, launched)
    }

    @Test
    fun theStripsScrollHintStaysWhenTheStripIsScrolledBackBeforeItsHideEnds() {
        val launcher = LauncherApplication.getInstance(RuntimeEnvironment.getApplication())
        val app = launcher.context as Application
        val adapter = CalendarAdapter(launcher, app, CalendarDay(System.currentTimeMillis()))
        // Twenty 100 px children in a 300 px wide strip give it room to scroll 200 px and back.
        adapter.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 20
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(app).apply { layoutParams = ViewGroup.LayoutParams(100, 100) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        val view = adapter.createViewHolder(FrameLayout(app), R.layout.calendar_tile_recycler_view_horizontal).itemView
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 300, 100)
        val strip = view.findViewById<RecyclerView>(R.id.recycler_view)

        strip.scrollBy(200, 0)
        strip.scrollBy(-200, 0)
        // One second of main-looper time runs out any delayed work the scrolling started, so the
        // assertion sees the settled visibility.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.scroll_hint).visibility)
    }

    companion object {
        /**
         * Shared with Events, which Robolectric instantiates itself; a test that queries must set
         * it before the provider is used.
         */
        var rows: List<Array<Any?>> = emptyList()
    }
}
