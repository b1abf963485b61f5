package app.core;

import java.util.Calendar;

/**
 * When the settings offer the yearly usage recap: in December for the year that is ending and in
 * January for the year just past. getYearlyCount names that year.
 */
public final class UsageStatsHelper {
    private final Calendar now = Calendar.getInstance();

    public boolean isAvailable() {
        int month = now.get(Calendar.MONTH);
        return month == Calendar.DECEMBER || month == Calendar.JANUARY;
    }

    /** The year the recap covers. */
    public int getYearlyCount() {
        int year = now.get(Calendar.YEAR);
        return now.get(Calendar.MONTH) == Calendar.JANUARY ? year - 1 : year;
    }
}
