package app.core;

import android.view.View;

/**
 * A list row holder that knows the handler of its group and its position in the list as it was
 * first laid out. Headers override isExpandable and isSticky.
 */
public class ItemViewHolder extends ReusableViewHolder {
    public final ExpandHandler expandHandler;
    /** Whether a tap on the row is handled by the row itself. */
    public final boolean clickable;
    public final int originalPosition;

    public ItemViewHolder(ExpandHandler expandHandler, View itemView, boolean clickable, int originalPosition) {
        super(itemView);
        this.expandHandler = expandHandler;
        this.clickable = clickable;
        this.originalPosition = originalPosition;
    }

    public boolean isExpandable() {
        return false;
    }

    public boolean isSticky() {
        return false;
    }
}
