package app.core;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Touch callback of the launcher list: items the adapter calls movable can be dragged up and
 * down, each step is asked of the adapter (moveItem), and the adapter hears when a drag ends or an
 * item is swiped away.
 */
public final class ItemDragCallback extends ItemTouchHelper.SimpleCallback {
    public final ItemAdapter adapter;

    public ItemDragCallback(int dragDirs, int swipeDirs, ItemAdapter adapter) {
        super(dragDirs, swipeDirs);
        this.adapter = adapter;
    }

    @Override
    public int getDragDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        ListItem item = adapter.getItemAt(viewHolder);
        return item != null && adapter.isMovable(item) ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        return adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemRemoved((ReusableViewHolder) viewHolder);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        adapter.onDragFinished((ReusableViewHolder) viewHolder, viewHolder.getAdapterPosition());
    }
}
