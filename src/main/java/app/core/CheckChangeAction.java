package app.core;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import app.core.P2HTHvwXKeTZF9T;
import app.core.h7dTYnoqoowmMdFDKJQsS;
import app.core.s2G9IAnSea;

/**
 * Tap handler for checkable rows; items are immutable, so a tap replaces rows with toggled copies.
 */
public final class CheckChangeAction extends h7dTYnoqoowmMdFDKJQsS implements P2HTHvwXKeTZF9T {
    public final ItemListAdapter adapter;

    public CheckChangeAction(ItemListAdapter adapter) {
        super(2);
        this.adapter = adapter;
    }

    public final void invoke(View view, CheckableItem item) {
        // Selectable items act as one choice: tapping an unchecked one checks it and unchecks
        // every other checked selectable item. Tapping a checked one changes nothing, though
        // onChanged still fires.
        if (item.selectable) {
            if (!item.checked) {
                ItemList selector = this.adapter.selector;

                // Toggle the tapped item and every selectable item that is checked now, notifying each one.
                ArrayList copies = new ArrayList();
                Iterator iterator = selector.iterator();

                while (iterator.hasNext()) {
                    Object next = iterator.next();

                    CheckableItem child;
                    if (next instanceof CheckableItem) {
                        CheckableItem checkable = (CheckableItem)next;
                        if (checkable.selectable && (checkable.checked || ComparisonUtil.same(next, item))) {
                            CheckableItem copy = checkable.copy();
                            P2HTHvwXKeTZF9T<View, Boolean, s2G9IAnSea> onClick = copy.onClick;
                            if (onClick != null) {
                                // Callbacks receive the new state, since the copy is already
                                // flipped.
                                onClick.qttoMAhkMwEv(view, copy.checked);
                            }

                            child = copy;
                        } else {
                            child = null;
                        }
                    } else {
                        child = null;
                    }

                    if (child != null) {
                        copies.add(child);
                    }
                }

                selector.setAll(copies);
            }
        } else {
            // Items that are not selectable flip only themselves.
            ItemList selector = this.adapter.selector;
            CheckableItem copy = item.copy();
            P2HTHvwXKeTZF9T<View, Boolean, s2G9IAnSea> onClick = copy.onClick;
            if (onClick != null) {
                onClick.qttoMAhkMwEv(view, copy.checked);
            }

            selector.select(copy);
        }

        this.adapter.onChanged.ZEuG2mb5Nsj1pUyFuF8Wn5();
    }

    @Override
    public Object qttoMAhkMwEv(Object view, Object item) {
        // The casts throw ClassCastException unless called with a View and a CheckableItem.
        this.invoke((View) view, (CheckableItem) item);
        return s2G9IAnSea.jAtptGc3KfYpxf3p;
    }
}
