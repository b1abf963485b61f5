package app.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row that stands for a group of rows (childCount of them) around one wrapped row. When a row's
 * relative time runs out the screen controller asks for a rebind with payload 3, and
 * expandListener redraws the header in place.
 */
public interface ExpandableItem {
    /** Redraws the header of a row whose relative time changed. */
    interface ExpandListener {
        void onExpand(HeaderViewHolder holder);
    }

    /** Binds the header's row again from the list the holder shows. */
    ExpandListener expandListener = holder -> {
        RecyclerView.Adapter<?> adapter = holder.getBindingAdapter();
        int position = holder.getBindingAdapterPosition();
        if (adapter instanceof ItemAdapter && position != RecyclerView.NO_POSITION) {
            ((ItemAdapter) adapter).items.get(position).bind(holder);
        }
    };

    WrappedItem getItem();

    int getChildCount();

    void setChildCount(int value);
}
