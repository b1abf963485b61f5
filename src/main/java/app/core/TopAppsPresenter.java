package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import dralalio.launcher.dialog.DialogManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the usage recaps of the home screen (the phone-overuse survey, the top-apps recap): the
 * context their texts come from and the dialog queue they are shown in.
 */
public final class TopAppsPresenter {
    public final LauncherInitializer host;
    public final Context context;
    public final DialogManager dialogManager;

    public TopAppsPresenter(LauncherInitializer host) {
        this.host = host;
        this.context = host.context;
        this.dialogManager = host.dialogManager;
    }

    /** How many apps the yearly recap names. */
    public static final int TOP_COUNT = 5;

    /**
     * The yearly recap the settings offer (December and January): a sheet titled with the year
     * that names the apps opened most in it by the openings the database holds, the most opened
     * first, each with its open count and time.
     */
    public void launchTopApps(int year, LocationHost screen) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, Calendar.JANUARY, 1);
        long from = calendar.getTimeInMillis();
        calendar.add(Calendar.YEAR, 1);
        long to = calendar.getTimeInMillis();
        Handler main = new Handler(Looper.getMainLooper());
        host.database.getQueryExecutor().execute(() -> {
            List<TopAppInfo> top = topApps(host.database.usageDao().query(from, to));
            main.post(() -> dialogManager.enqueue(false,
                    new TopAppsRecapAction(year, this, screen, top, host.remoteConfig, () -> { })));
        });
    }

    /** Open counts and times per app (item type 0, keyed by the app's row id). */
    private List<TopAppInfo> topApps(List<UsageEvent> events) {
        Map<LauncherItem, long[]> usage = new LinkedHashMap<>();
        for (UsageEvent event : events) {
            LauncherItem app = event.info.type == 0 ? host.workspace.getScreen(event.info.key) : null;
            if (app != null) {
                long[] counts = usage.computeIfAbsent(app, key -> new long[2]);
                counts[0]++;
                counts[1] += event.duration;
            }
        }
        List<TopAppInfo> apps = new ArrayList<>();
        for (Map.Entry<LauncherItem, long[]> entry : usage.entrySet()) {
            apps.add(new TopAppInfo(entry.getKey(), (int) entry.getValue()[0],
                    DurationUtils.ofMillis(entry.getValue()[1])));
        }
        apps.sort((a, b) -> Integer.compare(b.openCount, a.openCount));
        return new ArrayList<>(apps.subList(0, Math.min(TOP_COUNT, apps.size())));
    }
}
