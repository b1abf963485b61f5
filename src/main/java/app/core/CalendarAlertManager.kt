/*
 * Keeps an at-a-glance alert listing the calendar events whose alert window covers the current
 * time, and offers a card asking for calendar permission while it is missing. The constructor
 * subscribes to preferences, permission results, clock ticks and calendar provider broadcasts,
 * then loads once. reload queries events on a background dispatcher, stores them, sets the next
 * forced refresh time and then computes the summary. Ticks, provider broadcasts, the calendar
 * filter preference and permission answers all lead back to reload or to the summary step, which
 * notifies the listener only when the alert changes.
 */
package app.core

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import dralalio.launcher.R
import java.util.Calendar
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CalendarAlertManager(
    private val listener: AtAGlanceManager,
    @JvmField val appContainer: LauncherInitializer,
)
    : PermissionListener, SharedPreferences.OnSharedPreferenceChangeListener,
    BroadcastReceiver(), DateTimeTicker.TickListener,
    UsageObserver {
    private val eventRepository = appContainer.calendarSettings
    /**
     * Guards the receiver registration in init so registerReceiver runs at most once per instance.
     */
    @JvmField var observerRegistered = false
    private var selectedCalendars: List<CalendarEvent> = listOf()
    @JvmField var nextAlert: EventSummary? = null
    /**
     * Stays 0 until a reload with permission finishes, so until then every tick with a positive
     * time calls reload.
     */
    private var nextRefreshTime = 0L

    init {
        appContainer.preferences.registerOnSharedPreferenceChangeListener(this)
        val permissionChecker = appContainer.permissionChecker
        if (!permissionChecker.listeners.contains(this)) {
            permissionChecker.listeners.add(this)
        }
        val dateTimeTicker = appContainer.dateTimeTicker
        if (!dateTimeTicker.tickListeners.contains(this)) {
            dateTimeTicker.tickListeners.add(this)
        }
        if (!observerRegistered) {
            val filter = IntentFilter("android.intent.action.PROVIDER_CHANGED")
            filter.addDataScheme("content")
            filter.addDataAuthority("com.android.calendar", null)
            appContainer.context.registerReceiver(this, filter)
            observerRegistered = true
        }
        reload()
    }

    /**
     * nextEventTime becomes the earliest window start, window end or event start at or after now;
     * e.g. now 09:00 and a timed event 14:00–15:00 give a window from 02:00, so the event is in
     * progress and nextEventTime is 14:00.
     */
    private fun updateEventSummary(now: Long) {
        val prevAlert = nextAlert
        var nextAlert: EventSummary? = null
        var nextEventTime = Long.MAX_VALUE
        if (selectedCalendars.isNotEmpty()) {
            val inProgressEvents = mutableListOf<CalendarEvent>()
            for (window in selectedCalendars.map { EventWindow(it) }) {
                // Half-open range: an event whose end equals now is no longer in progress.
                if (now in window.startMillis..<window.endMillis) {
                    inProgressEvents.add(window.event)
                }
                if (window.startMillis >= now && window.startMillis < nextEventTime) {
                    nextEventTime = window.startMillis
                }
                if (window.endMillis >= now && window.endMillis < nextEventTime) {
                    nextEventTime = window.endMillis
                }
                if (window.event.startTime >= now && window.event.startTime < nextEventTime) {
                    nextEventTime = window.event.startTime
                }
            }
            // Upcoming events whose window has not opened yet produce no alert, so nextAlert stays
            // null.
            if (inProgressEvents.isNotEmpty()) {
                nextAlert = EventSummary(
                    appContainer.context,
                    appContainer.dateTimeTicker,
                    inProgressEvents,
                    nextEventTime
                )
            }
        }
        // Compared with EventSummary's equals, so identical results do not notify the listener
        // again.
        if (prevAlert != nextAlert) {
            this.nextAlert = nextAlert
            listener.notifyListeners()
        }
    }

    override fun shouldShow(type: SuggestionType): Boolean {
        require(type == SuggestionType.GRANT_CALENDAR_PERMISSION)
        // The card needs calendar use enabled in the current usage state, the events preference
        // on, and the permission still missing.
        return appContainer.usageTracker.current().calendarEnabled &&
                appContainer.preferences.getBoolean("dralalio.launcher.key.CALENDAR_EVENTS_ENABLED", false) &&
                !appContainer.permissionChecker.hasCalendarPermission()
    }

    override fun onTick(time: Long) {
        val prevAlert = nextAlert
        // Once the refresh deadline passes, a full reload runs instead, and it recomputes the
        // summary itself.
        if (time > nextRefreshTime) {
            reload()
            return
        }
        // Recomputes on every tick while no alert exists, so a window that opens is picked up;
        // while an alert exists, only when the tick is later than its now value.
        if (prevAlert == null || time > prevAlert.now) {
            updateEventSummary(time)
        }
    }

    override fun createPrompt(type: SuggestionType, args: ActionItemArgs): ActionItem {
        require(type == SuggestionType.GRANT_CALENDAR_PERMISSION)
        return ActionItem(
            args, R.string.dialog_permission_required_calendar_appointments, null,
            R.string.button_grant_permission, null,
            R.drawable.ic_event_24dp, null, 0,
            { _: Any?, _: Any? ->
                appContainer.launch { grantCalendarPermission(this@CalendarAlertManager) }
                Unit
            }, 212
        )
    }

    fun reload() {
        // Without permission, only the card is scheduled; the stored events and current alert are
        // left as they were.
        if (!appContainer.permissionChecker.hasCalendarPermission()) {
            appContainer.eventBus.schedule(
                SuggestionType.GRANT_CALENDAR_PERMISSION,
                this
            )
            return
        }
        appContainer.launch {
            val calendar = Calendar.getInstance()
            val startTime = calendar.timeInMillis
            // Events are queried from now to two days ahead.
            calendar.add(Calendar.DATE, 2)
            val endTime = calendar.timeInMillis
            selectedCalendars = withContext(Dispatchers.Default) {
                eventRepository.queryEvents(
                    startTime, endTime,
                    eventRepository.buildSelection("selfAttendeeStatus != 2" /* declined */)
                )
            }
            // Refresh at most four hours later, pulled forward to the next local midnight if any
            // event has non-zero flags; a reload at 22:00 refreshes at 00:00, one at 10:00 still
            // at 14:00.
            nextRefreshTime = startTime + AlarmManager.INTERVAL_HOUR * 4
            if (selectedCalendars.any { it.flags != 0 }) {
                calendar.timeInMillis = startTime
                calendar.clearTimeOfDay()
                calendar.add(Calendar.DATE, 1)
                nextRefreshTime = min(calendar.timeInMillis, nextRefreshTime)
            }
            // The query start time serves as now for this summary.
            updateEventSummary(startTime)
        }
    }

    override fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        results: Array<PermissionResult>
    ) {
        // Results that do not include READ_CALENDAR are ignored.
        if (results.none { it.permission == Manifest.permission.READ_CALENDAR }) {
            return
        }
        appContainer.eventBus.schedule(
            SuggestionType.GRANT_CALENDAR_PERMISSION,
            this
        )
        reload()
    }

    /** An answer to the calendar permission request: the card is checked again and the events reload. */
    fun onPermissionResult() {
        appContainer.eventBus.schedule(SuggestionType.GRANT_CALENDAR_PERMISSION, this)
        reload()
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent is accepted; any other action fails the requirement and throws.
        require(
            intent == null ||
                    intent.action == "android.intent.action.PROVIDER_CHANGED"
        )
        reload()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // Only the calendar filter key triggers a reload; other keys are ignored.
        if (key == "dralalio.launcher.key.CALENDAR_ID_FILTER") {
            reload()
        }
    }

    // An event is alerted from 6 hours before its start if all-day, 12 hours otherwise, until its end.
    private inner class EventWindow(val event: CalendarEvent) {
        val startMillis = if (event.allDay) {
            // For an all-day event starting at midnight, the window opens at 18:00 the day before.
            event.startTime - AlarmManager.INTERVAL_HALF_DAY / 2
        } else {
            event.startTime - AlarmManager.INTERVAL_HALF_DAY
        }
        val endMillis = event.endTime
    }

    companion object
}
