/*
 * View holder for list entries whose layout shows nothing item-specific, so the inflated view
 * stays unchanged.
 */
package app.core;

import android.view.View;

public final class ActionViewHolder extends BaseAdapter.BaseViewHolder<ListItem> {

    public ActionViewHolder(ItemListAdapter adapter, View view) {
        super(adapter, view);
    }

    @Override
    public void bind(ListItem item) {
        // Nothing to bind for this entry.
    }
}
