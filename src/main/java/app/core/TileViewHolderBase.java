package app.core;

import android.content.Context;
import android.view.View;

/**
 * A BaseAdapter over items that know their own layout, identity and order (ItemBase), as the
 * hourly weather strip uses; its holders bind one item type each.
 */
public abstract class TileViewHolderBase<T extends TileViewHolderBase.ItemBase> extends BaseAdapter<T> {

    /** A row: its layout is also its view type; compareTo orders the rows. */
    public interface ItemBase extends Comparable<Object> {
        int getLayoutId();

        boolean isSameItem(Object other);

        boolean isContentSame(Object other);
    }

    public abstract static class Holder<T> extends BaseAdapter.BaseViewHolder<T> {
        public Holder(View view) {
            super(null, view);
        }
    }

    /** The adapter position of a row, -1 when it has none. */
    public interface PositionProvider {
        int getPosition();
    }

    /** The context the rows' actions start activities from. */
    public abstract Context getContext();

    @Override
    public int layoutOf(T item) {
        return item.getLayoutId();
    }

    @Override
    public boolean sameItem(T old, T item) {
        return old.isSameItem(item);
    }

    @Override
    public boolean sameContent(T old, T item) {
        return old.isContentSame(item);
    }

    @Override
    public int compare(T a, T b) {
        return a.compareTo(b);
    }
}
