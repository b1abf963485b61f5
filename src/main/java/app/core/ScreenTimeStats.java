package app.core;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import java.util.Calendar;
import java.util.Map;

/**
 * Today's screen time for the usage-stats widget: load() adds up the foreground time of every app
 * since midnight from the system's usage statistics (which need the usage access the caller checks).
 */
public final class ScreenTimeStats {
    private final Context context;
    /** The foreground time since midnight in milliseconds, as of the last load. */
    public long totalTime;

    public ScreenTimeStats(Context context) {
        this.context = context;
    }

    public void load() {
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (manager == null) {
            return;
        }
        Calendar midnight = Calendar.getInstance();
        ContextUtilsKt.clearTimeOfDay(midnight);
        Map<String, UsageStats> stats = manager.queryAndAggregateUsageStats(midnight.getTimeInMillis(), System.currentTimeMillis());
        long total = 0L;
        for (UsageStats app : stats.values()) {
            total += app.getTotalTimeInForeground();
        }
        totalTime = total;
    }
}
