package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * What a list adapter offers the view holders it creates: click wiring when a holder is made,
 * and the item behind a holder.
 */
public interface ViewHolderCallbacks {
    void bindClickListener(ReusableViewHolder holder, View view);

    void bindLongClickListener(ReusableViewHolder holder, View view);

    ListItem getItemAt(RecyclerView.ViewHolder holder);

    default void onItemClicked(ReusableViewHolder holder, int buttonId) {
    }

    default void onSelectionChanged(ReusableViewHolder holder, boolean isSelected) {
    }

    default boolean canSwapItems(int from, int to) {
        return false;
    }

    default boolean isItemDismissable(ListItem item) {
        return false;
    }
}
