package app.core;

/** One row of the top-apps recap: the app, how often it was opened and for how long (a kotlin.time.Duration). */
public final class TopAppInfo {
    public final LauncherItem info;
    public final int openCount;
    public final long duration;

    public TopAppInfo(LauncherItem info, int openCount, long duration) {
        this.info = info;
        this.openCount = openCount;
        this.duration = duration;
    }
}
