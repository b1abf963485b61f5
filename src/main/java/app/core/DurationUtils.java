package app.core;

import java.util.concurrent.TimeUnit;

/** Whole units of a duration given in milliseconds. */
public final class DurationUtils {
    private DurationUtils() {
    }

    public static long toHours(long duration) {
        return TimeUnit.MILLISECONDS.toHours(duration);
    }

    public static long toMinutes(long duration, DurationScale scale) {
        return TimeUnit.MILLISECONDS.toMinutes(duration);
    }
}
