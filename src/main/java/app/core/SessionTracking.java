package app.core;

import android.app.Activity;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

/**
 * Times the home screen's visible sessions: a session runs from resume to pause of the attached
 * activity. The count and total time are kept for the usage statistics.
 */
public final class SessionTracking {
    private WeakReference<Activity> activity = new WeakReference<>(null);
    private long sessionStart = -1L;
    public int sessions;
    public long totalVisibleMillis;
    /** What the last session was resumed or paused for (null: the activity itself). */
    public Object lastReason;

    /** The home activity now shown; a new activity replaces the old one. */
    public void attach(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        return activity.get();
    }

    public void resume(Object reason) {
        lastReason = reason;
        if (sessionStart < 0) {
            sessionStart = SystemClock.elapsedRealtime();
        }
    }

    public void pause(Object reason) {
        lastReason = reason;
        if (sessionStart >= 0) {
            totalVisibleMillis += SystemClock.elapsedRealtime() - sessionStart;
            sessions++;
            sessionStart = -1L;
        }
    }

    public boolean isRunning() {
        return sessionStart >= 0;
    }

    /** resume with its argument left at its default (mask bit 1: no reason). */
    public static void resume(SessionTracking tracker, Object reason, int mask) {
        if ((mask & 1) != 0) {
            reason = null;
        }
        tracker.resume(reason);
    }
}
