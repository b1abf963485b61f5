/*
 * Produces short relative-time text for one fixed reference instant and keeps it until the next
 * moment the text could change. Each getRelativeText call compares the clock with nextUpdateTime.
 * Only after that time does it choose a unit from the absolute gap, format a plural resource or
 * clock time, and store the text and a new update time. split supplies the count and remainder
 * that several branches turn into that update time. Whether the reference is past or future
 * selects between paired resources.
 */
package app.core;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.format.Time;

import dralalio.launcher.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Renders a relative timestamp in a short "shortest" style and caches the text until the next
 * point in time at which it would change.
 */
public final class RelativeTimeText {

	public static final RelativeTimeCompanion Companion = new RelativeTimeCompanion();

	public final Context context;
	public final long referenceTime;
	public final boolean relative;
	public final boolean showClockTime;
	/**
	 * Starts at zero, so the first call computes text; afterwards it holds the epoch millis after
	 * which the cache is stale.
	 */
	public long nextUpdateTime;
	public CharSequence cachedText;

	public RelativeTimeText(Context context, long referenceTime, boolean relative, boolean showClockTime) {
		super();
		this.context = context;
		this.referenceTime = referenceTime;
		this.relative = relative;
		this.showClockTime = showClockTime;
		cachedText = "";
	}

	// Default-value constructor: bit 4 of the mask resets relative, bit 8 resets showClockTime to false.
	public RelativeTimeText(Context context, long referenceTime, boolean relative, boolean showClockTime,
							int mask) {
		this(
				context,
				referenceTime,
				(mask & 4) != 0 ? false : relative,
				(mask & 8) != 0 ? false : showClockTime);
	}

	/**
	 * Splits a duration into whole units and the time past the last whole unit.
	 */
	public final DurationParts split(long durationMillis, long unitMillis) {
		// Division is done in double so the fraction survives; the int cast truncates, e.g. 150000
		// ms over 60000 gives 2.5, count 2, remainder 30000.
		double quotient = (double) durationMillis / (double) unitMillis;
		int count = (int) quotient;
		return new DurationParts(count, (long) ((quotient - (double) count) * (double) unitMillis));
	}

	/**
	 * Relative timestamp text; recomputed once the next update time has passed, otherwise the cached text.
	 */
	public CharSequence getRelativeText() {
		long now = System.currentTimeMillis();

		// Strictly greater, so a call exactly at nextUpdateTime still returns the cached text.
		if (now > nextUpdateTime) {
			Context ctx = context;
			long elapsed = Math.abs(now - referenceTime);
			// Equal instants count as past.
			boolean past = now >= referenceTime;

			CharSequence text;
			// In relative mode any gap under a day yields day words rather than minutes or hours.
			if (relative && elapsed < DateUtils.DAY_IN_MILLIS) {
				Calendar midnight = Calendar.getInstance();
				midnight.setTimeInMillis(now);
				ContextUtilsKt.clearTimeOfDay(midnight);
				midnight.add(Calendar.DAY_OF_YEAR, 1);
				// The calendar is moved one day forward after clearTimeOfDay, and that instant
				// becomes the update time, so this text holds until then.
				nextUpdateTime = midnight.getTimeInMillis();

				Calendar nowCalendar = Calendar.getInstance();
				Calendar referenceCalendar = Calendar.getInstance();
				nowCalendar.setTimeInMillis(now);
				referenceCalendar.setTimeInMillis(referenceTime);
				boolean referenceIsToday =
						nowCalendar.get(Calendar.DAY_OF_YEAR) == referenceCalendar.get(Calendar.DAY_OF_YEAR)
								&& nowCalendar.get(Calendar.YEAR) == referenceCalendar.get(Calendar.YEAR);
				if (referenceIsToday) {
					text = ctx.getString(R.string.time_today);
				} else if (past) {
					// A past reference on another calendar day within a day's gap is shown as one
					// day ago, using quantity 1.
					String tmpl = ctx.getResources().getQuantityString(R.plurals.duration_days_shortest, 1);
					text = String.format(tmpl, Arrays.copyOf(new Object[]{1}, 1));
				} else {
					text = ctx.getString(R.string.time_tomorrow);
				}
			} else {
				String tmpl;
				DurationParts parts;
				int count;
				if (elapsed < DateUtils.MINUTE_IN_MILLIS) {
					parts = split(elapsed, DateUtils.MINUTE_IN_MILLIS);
					// Past counts grow when the next whole unit completes, so wait unit minus
					// remainder; future counts shrink when the remainder runs out, so wait the
					// remainder.
					nextUpdateTime = now + (past ? DateUtils.MINUTE_IN_MILLIS - parts.remainder : parts.remainder);
					text = ctx.getResources().getString(R.string.now_string_shortest);
				} else if (elapsed < DateUtils.HOUR_IN_MILLIS) {
					parts = split(elapsed, DateUtils.MINUTE_IN_MILLIS);
					count = parts.count;
					nextUpdateTime = now + (past ? DateUtils.MINUTE_IN_MILLIS - parts.remainder : parts.remainder);
					int res = past ? R.plurals.duration_minutes_shortest : R.plurals.duration_minutes_shortest_future;
					tmpl = ctx.getResources().getQuantityString(res, count);
					text = String.format(tmpl, new Object[]{count});
				} else if (elapsed < DateUtils.DAY_IN_MILLIS) {
					parts = split(elapsed, DateUtils.HOUR_IN_MILLIS);
					count = parts.count;
					nextUpdateTime = now + (past ? DateUtils.HOUR_IN_MILLIS - parts.remainder : parts.remainder);
					// Only a future reference within a day is shown as a clock time, in the
					// device's 12- or 24-hour style.
					if (showClockTime && !past) {
						text = DateFormat.format(
								DateFormat.is24HourFormat(ctx) ? "HH:mm" : "h:mm a",
								referenceTime);
					} else {
						int res = past ? R.plurals.duration_hours_shortest : R.plurals.duration_hours_shortest_future;
						tmpl = ctx.getResources().getQuantityString(res, count);
						text = String.format(tmpl, new Object[]{count});
					}
				} else if (elapsed < DateUtils.WEEK_IN_MILLIS * 52) {
					TimeZone zone = TimeZone.getDefault();
					// getOffset gives milliseconds, divided to seconds for getJulianDay; each
					// instant uses its own offset.
					long referenceDay = Time.getJulianDay(
							referenceTime,
							(long) (zone.getOffset(referenceTime) / 1000));
					long todayDay = Time.getJulianDay(
							now,
							(long) (zone.getOffset(now) / 1000));
					// Days count calendar-day boundaries crossed, not elapsed time, and never fall
					// below 1.
					int days = Math.max((int) Math.abs(todayDay - referenceDay), 1);
					// The wait is the part of elapsed days beyond days, e.g. 2.25 days elapsed
					// with days 2 waits a quarter day.
					nextUpdateTime = now
							+ (long) (((double) elapsed / (double) DateUtils.DAY_IN_MILLIS - (double) days)
							* (double) DateUtils.DAY_IN_MILLIS);

					// A future reference one calendar day away shows the tomorrow word instead of
					// a count.
					if (days == 1 && !past) {
						text = ctx.getString(R.string.time_tomorrow);
					} else {
						int res = past ? R.plurals.duration_days_shortest : R.plurals.duration_days_shortest_future;
						tmpl = ctx.getResources().getQuantityString(res, days);
						text = String.format(tmpl, new Object[]{days});
					}
				} else {
					// A year here is 52 weeks (364 days), so 728 days elapsed shows 2.
					parts = split(elapsed, DateUtils.WEEK_IN_MILLIS * 52);
					count = parts.count;
					nextUpdateTime = now + (past ? DateUtils.WEEK_IN_MILLIS * 52 - parts.remainder : parts.remainder);
					int res = past ? R.plurals.duration_years_shortest : R.plurals.duration_years_shortest_future;
					tmpl = ctx.getResources().getQuantityString(res, count);
					text = String.format(tmpl, new Object[]{count});
				}
			}
			cachedText = text;
		}

		return cachedText;
	}
}
