package app.core;

import android.view.View;

import kotlin.jvm.functions.Function2;

/**
 * A long press on a row runs the action with the item the row shows at that moment; the action's
 * answer says whether the press was handled. A row without a position is not handled.
 */
public final class LongClickListener<T> implements View.OnLongClickListener {
    public final BaseAdapter.BaseViewHolder<T> holder;
    public final Function2<View, T, Boolean> action;
    public final BaseAdapter<?> adapter;

    public LongClickListener(BaseAdapter.BaseViewHolder<T> holder, Function2<View, T, Boolean> action, BaseAdapter<?> adapter) {
        this.holder = holder;
        this.action = action;
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onLongClick(View view) {
        Object item = adapter.itemAt(holder);
        return item != null && action.invoke(view, (T) item);
    }
}
