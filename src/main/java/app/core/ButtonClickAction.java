/*
 * Row tap handler for SheetButtonItem rows. It runs the item's own onClick with the tapped view,
 * if it has one, and then always calls the adapter's onClicked.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.view.View;


public final class ButtonClickAction extends Lambda implements Function2 {
    public final ItemListAdapter adapter;

    public ButtonClickAction(ItemListAdapter adapter) {
        super(2);
        this.adapter = adapter;
    }

    public final void invoke(View view, SheetButtonItem item) {
        if (item.onClick != null) {
            item.onClick.invoke(view);
        }

        this.adapter.onClicked.invoke();
    }

    /**
     * Untyped Function2 entry point that casts both arguments and returns Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object view, Object item) {
        this.invoke((View) view, (SheetButtonItem) item);
        return Unit.INSTANCE;
    }
}
