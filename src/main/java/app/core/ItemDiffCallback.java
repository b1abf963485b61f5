/*
 * Tells DiffUtil how an old and a new ListItem list differ: two positions hold the same item when
 * their ids are equal, and that item is unchanged when the old one's isContentSame accepts the new
 * one.
 */
package app.core;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public final class ItemDiffCallback extends DiffUtil.Callback {

    public final List<ListItem> oldList;
    public final List<ListItem> newList;

    public ItemDiffCallback(List<? extends ListItem> oldItems, List<? extends ListItem> newItems) {
        // The lists are stored by reference, not copied.
        this.oldList = (List<ListItem>) oldItems;
        this.newList = (List<ListItem>) newItems;
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPos, int newPos) {
        ListItem old = oldList.get(oldPos);
        ListItem aNew = newList.get(newPos);
        return old.id == aNew.id;
    }

    @Override
    public boolean areContentsTheSame(int oldPos, int newPos) {
        ListItem old = oldList.get(oldPos);
        return old.isContentSame(newList.get(newPos));
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }

}
