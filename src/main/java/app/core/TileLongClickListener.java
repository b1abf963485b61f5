package app.core;

import android.view.View;

import kotlin.jvm.functions.Function2;

/** Long presses on a row ask the handler with the item its holder shows; it says whether it took them. */
public final class TileLongClickListener implements View.OnLongClickListener {
    private final BaseAdapter.BaseViewHolder<?> holder;
    private final Function2<Object, Object, Object> handler;
    private final BaseAdapter<?> adapter;

    public TileLongClickListener(BaseAdapter.BaseViewHolder<?> holder, Function2 handler, BaseAdapter<?> adapter) {
        this.holder = holder;
        this.handler = handler;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        Object item = adapter.itemAt(holder);
        return item != null && Boolean.TRUE.equals(handler.invoke(view, item));
    }
}
