/*
 * Summarises a list of calendar events for a one-line label. The constructor picks the next event
 * with EventSelector, builds a RelativeTimeText for its start and counts the remaining events.
 * formatLabel later combines these with the settings' time formatting into text such as " •
 * 10:00-11:00 +2". Equality and hashing cover now, the chosen event, the formatter and the count,
 * but not the settings.
 */
package app.core;

import android.content.Context;

import java.util.Calendar;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class EventSummary {
    public final int extraCount;
    public final CalendarEvent nextEvent;
    public final long now;
    public final RelativeTimeText formatter;
    public final DateTimeTicker settings;

    public EventSummary(Context context, DateTimeTicker settings, List<? extends CalendarEvent> events, long now) {

        this.settings = settings;
        this.now = now;
        this.nextEvent = EventSelector.selectNext(events);

        long start = this.nextEvent.startTime;

        this.formatter = new RelativeTimeText(context, start, this.nextEvent.allDay, true);

        // Counts every event except the chosen one: three events give 2, and one event gives 0, so
        // no suffix is added.
        this.extraCount = (events.size() - 1);

        if (events.isEmpty()) {
           throw new IllegalArgumentException("Failed requirement.".toString());
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EventSummary)) {
            return false;
        } else {
            EventSummary other = (EventSummary) o;
            if (this.now != other.now) {
                return false;
            } else if (Intrinsics.areEqual(this.nextEvent, other.nextEvent)) {
                if (Intrinsics.areEqual(this.formatter, other.formatter)) {
                    return this.extraCount == other.extraCount;
                }

                return false;
            } else {
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        long nowValue = this.now;
        int result = (nextEvent.hashCode() + (int) (nowValue ^ nowValue >>> 32) * 31) * 31;
        return (formatter.hashCode() + result) * 31 + extraCount;
    }

    /**
     * The parameter now, not the stored field, decides whether the event has begun. An all-day or
     * not-yet-started event shows the relative text. A started event with a day span shows its
     * start time on its start day, "-" and the end time on its end day, and the relative text on
     * days between. A started event without a span shows "start-end".
     */
    public final CharSequence formatLabel(long now) {

        StringBuilder label = new StringBuilder(" • ");

        if (this.nextEvent.allDay || now <= this.nextEvent.startTime) {
            label.append(this.formatter.getRelativeText());
        } else if (this.nextEvent.spanDays != 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(now);

            int day = ContextUtilsKt.dayOfYear(calendar);

            if (day == this.nextEvent.startDay) {
                label.append(this.settings.formatLongTime(this.nextEvent.startTime));
            } else if (day == this.nextEvent.endDay) {
                label.append('-');
                label.append(this.settings.formatLongTime(this.nextEvent.endTime));
            } else {
                label.append(this.formatter.getRelativeText());
            }
        } else {
            label.append(this.settings.formatLongTime(this.nextEvent.startTime));
            label.append('-');
            label.append(this.settings.formatLongTime(this.nextEvent.endTime));
        }

        if (this.extraCount > 0) {
            label.append(" +");
            label.append(this.extraCount);
        }

        return label.toString();
    }
}
