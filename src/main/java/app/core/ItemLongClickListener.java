package app.core;

import android.view.View;

/**
 * Long press on a list row: the row behind the holder decides whether it takes the press.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final ViewHolderCallbacks callbacks;
    public final ReusableViewHolder holder;

    public ItemLongClickListener(ViewHolderCallbacks callbacks, ReusableViewHolder holder) {
        this.callbacks = callbacks;
        this.holder = holder;
    }

    public ItemLongClickListener(ReusableViewHolder holder, ViewHolderCallbacks callbacks) {
        this(callbacks, holder);
    }

    @Override
    public boolean onLongClick(View view) {
        ListItem item = this.callbacks.getItemAt(this.holder);
        return item != null && item.onLongClick(this.holder, view);
    }
}
