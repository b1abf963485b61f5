package app.core;

import android.view.View;

import app.core.P2HTHvwXKeTZF9T;
import app.core.h7dTYnoqoowmMdFDKJQsS;
import app.core.s2G9IAnSea;

public final class ButtonClickAction extends h7dTYnoqoowmMdFDKJQsS implements P2HTHvwXKeTZF9T {
    public final ItemListAdapter adapter;

    public ButtonClickAction(ItemListAdapter adapter) {
        super(2);
        this.adapter = adapter;
    }

    /**
     * The item's handler is optional; onClicked fires after it, or alone when there is none.
     */
    public final void invoke(View view, ActionItem item) {
        if (item.onClick != null) {
            item.onClick.invoke(view);
        }

        this.adapter.onClicked.ZEuG2mb5Nsj1pUyFuF8Wn5();
    }

    @Override
    public Object qttoMAhkMwEv(Object view, Object item) {
        this.invoke((View) view, (ActionItem) item);
        return s2G9IAnSea.jAtptGc3KfYpxf3p;
    }
}
