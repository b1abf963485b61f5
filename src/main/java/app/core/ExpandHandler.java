package app.core;

import android.view.View;

/**
 * The list side of expandable header rows: a header hands over its expand button, and the handler
 * makes a tap on it expand or collapse that header's group.
 */
public interface ExpandHandler {
    void setExpandButton(HeaderViewHolder holder, View button);
}
