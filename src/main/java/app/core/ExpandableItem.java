package app.core;

/**
 * A header row that shows a relative time. When its time runs out the screen controller asks for
 * a rebind with payload 3, and expandListener redraws the header in place.
 */
public class ExpandableItem extends RelativeTimeItem {
    /** Redraws the header of a row whose relative time changed. */
    public interface ExpandListener {
        void onExpand(HeaderViewHolder holder);
    }

    public final ExpandListener expandListener;

    public ExpandableItem(LauncherInitializer init, int viewType, long id, Provider provider, ExpandListener expandListener) {
        super(init, viewType, id, provider);
        this.expandListener = expandListener;
    }
}
