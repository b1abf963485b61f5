@file:JvmName("AppComponentGlance")

package app.core

import org.koin.core.component.get

/** The clock's patterns and formatting (dates and times of the at-a-glance views). */
val AppComponent.dateTimeTicker: DateTimeTicker get() = get()

/** The calendar provider's events, and the intents that open the calendar app. */
val AppComponent.calendarSettings: CalendarSettings get() = CalendarSettings(context, preferences)

/** Where the calendar's events are synced: the at-a-glance sources. */
val LauncherInitializer.calendarSync: AtAGlanceManager get() = homeSettings
