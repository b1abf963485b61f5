package app.core;

/**
 * A home-list row that shows a relative time ("5 min ago", "in 2 h"). Its text runs out at the
 * time's nextUpdateTime; the screen controller reloads the row once that time has passed.
 */
public class RelativeTimeItem extends ListItem {
    /** What the row shows the time of. */
    public interface Provider {
        TimeData getTimeData();
    }

    /** The relative time shown (null when the row shows none). */
    public static final class TimeData {
        public final RelativeTimeText relativeTime;

        public TimeData(RelativeTimeText relativeTime) {
            this.relativeTime = relativeTime;
        }
    }

    public final Provider provider;

    public RelativeTimeItem(LauncherInitializer init, int viewType, long id, Provider provider) {
        super(init, viewType, id);
        this.provider = provider;
    }
}
