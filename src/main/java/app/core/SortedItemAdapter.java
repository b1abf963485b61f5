/*
 * RecyclerView adapter backed by a SortedList of ListItem. The list's callback turns every insert,
 * change, removal and move into the matching notify call, which keeps the view's rows in step with
 * the sorted order. Each item supplies its own view type and binds itself into a
 * ReusableViewHolder. Click and long-click listener objects call back into this adapter. Swapping
 * and dismissing are refused for every item, and the attach, detach, recycle and selection hooks
 * do nothing.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

public class SortedItemAdapter extends RecyclerView.Adapter<ReusableViewHolder> implements ViewHolderCallbacks {
    public final LauncherInitializer host;
    public final SortedList<ListItem> items;

    /**
     * Keeps the items sorted and forwards each insert, change, remove and move to the adapter's observers.
     * This keeps the view's positions in step with the list.
     */
    public SortedItemAdapter(LauncherInitializer controller) {
        host = controller;
        items = new SortedList<>(ListItem.class, new SortedList.Callback() {
            @Override
            public void onInserted(int position, int count) {
                SortedItemAdapter.this.notifyItemRangeInserted(position, count);
            }

            @Override
            public void onChanged(int position, int count) {
                // A null payload means affected rows are rebound in full.
                SortedItemAdapter.this.notifyItemRangeChanged(position, count, null);
            }

            @Override
            public boolean areContentsTheSame(Object a, Object b) {
                // Decides, for two entries already judged the same item, whether the row needs a
                // change notification.
                return ((ListItem)a).isContentSame((ListItem)b);
            }

            @Override
            public boolean areItemsTheSame(Object a, Object b) {
                // Identity is the id field compared with ==, independent of content.
                return ((ListItem)a).id == ((ListItem)b).id;
            }

            @Override
            public void onRemoved(int position, int count) {
                SortedItemAdapter.this.notifyItemRangeRemoved(position, count);
            }

            @Override
            public int compare(Object a, Object b) {
                // Sort order comes from ListItem's own compareTo.
                return ((Comparable) (ListItem)a).compareTo((ListItem)b);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                SortedItemAdapter.this.notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    @Override
    public final ListItem getItemAt(RecyclerView.ViewHolder item) {
        // -1 is RecyclerView's no-position value; both it and an index at or past size() yield
        // null instead of an out-of-range lookup.
        int adapterPosition = item.getAdapterPosition();
        if (adapterPosition != -1 && adapterPosition < this.items.size()) {
            return this.items.get(adapterPosition);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ReusableViewHolder item, int i) {
        ListItem listItem = items.get(i);
        ReusableViewHolder holder = (ReusableViewHolder) item;
        listItem.bind(holder);
    }

    @Override
    public ReusableViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Creation is delegated to the holder's factory, with this adapter as its callbacks and i
        // as the view type.
        return ReusableViewHolder.Companion.create(this, viewGroup, i);
    }

    @Override
    public final void bindClickListener(ReusableViewHolder bind, View view) {
        // Each call installs a new listener built from this adapter and the given holder.
        view.setOnClickListener(new ItemClickListener(this, bind));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The type returned here is what onCreateViewHolder later receives as i.
        return items.get(position).viewType;
    }

    @Override
    public final void onItemClicked(ReusableViewHolder bind, int buttonId) {
        // A holder with no position (-1) has its click ignored.
        int adapterPosition = bind.getAdapterPosition();
        if (adapterPosition != -1) {
            ListItem item = items.get(adapterPosition);
            // Only an explicit FALSE from toggleSelection calls notifyItemChanged. A null
            // item, or a null or TRUE result, does nothing.
            if (Intrinsics.areEqual(item == null ? null : item.toggleSelection(adapterPosition, buttonId), Boolean.FALSE)) {
                notifyItemChanged(adapterPosition);
            }
        }
    }

    @Override
    public final void onSelectionChanged(ReusableViewHolder view, boolean isSelected) {
    }

    @Override
    public final void onViewAttachedToWindow(ReusableViewHolder holder) {
    }

    @Override
    public final void onViewDetachedFromWindow(ReusableViewHolder holder) {
    }

    @Override
    public final void bindLongClickListener(ReusableViewHolder bind, View view) {
        view.setOnLongClickListener(new ItemLongClickListener(bind, this));
    }

    @Override
    public final boolean canSwapItems(int i, int i2) {
        // Refused for every pair of positions.
        return false;
    }

    @Override
    public final boolean isItemDismissable(ListItem cx) {
        // Refused for every item.
        return false;
    }

    @Override
    public final void onViewRecycled(ReusableViewHolder viewHolder) {
    }
}
