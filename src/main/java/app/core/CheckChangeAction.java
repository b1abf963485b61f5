/*
 * Handles a tap on a CheckableItem row by adding state-flipped copies of the affected items to the
 * adapter's SortedList. Each copy's onClick gets its new checked state before the list changes,
 * and the adapter's onChanged runs at the end in every case.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import android.view.View;

import java.util.ArrayList;


public final class CheckChangeAction extends Lambda implements Function2 {
    public final ItemListAdapter adapter;

    public CheckChangeAction(ItemListAdapter adapter) {
        super(2);
        this.adapter = adapter;
    }

    public final void invoke(View view, CheckableItem item) {
        // Selectable items behave as a single-choice group. Tapping one that is already checked
        // changes nothing, though onChanged still runs.
        if (item.selectable) {
            if (!item.checked) {
                androidx.recyclerview.widget.SortedList<ListItem> selector = this.adapter.items;

                // Toggle the tapped item and every selectable item that is checked now, notifying each one.
                ArrayList copies = new ArrayList();

                // Example: selectable A is checked and B and C are not. Tapping B copies A as
                // unchecked and B as checked, calls A's onClick with false and B's with true, and
                // leaves C alone.
                for (int i = 0; i < selector.size(); i++) {
                    Object next = selector.get(i);

                    CheckableItem child;
                    if (next instanceof CheckableItem) {
                        CheckableItem checkable = (CheckableItem)next;
                        if (checkable.selectable && (checkable.checked || Intrinsics.areEqual(next, item))) {
                            CheckableItem copy = checkable.copy();
                            Function2<View, Boolean, Unit> onClick = copy.onClick;
                            if (onClick != null) {
                                onClick.invoke(view, copy.checked);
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

                // The copies are added in one addAll call after the loop, so the list is not
                // modified while it is being indexed.
                selector.addAll(copies);
            }
        } else {
            // Non-selectable items toggle on their own: only the tapped item is flipped, notified
            // and added.
            androidx.recyclerview.widget.SortedList<ListItem> selector = this.adapter.items;
            CheckableItem copy = item.copy();
            Function2<View, Boolean, Unit> onClick = copy.onClick;
            if (onClick != null) {
                onClick.invoke(view, copy.checked);
            }

            selector.add(copy);
        }

        this.adapter.onChanged.invoke();
    }

    @Override
    public Object invoke(Object view, Object item) {
        this.invoke((View) view, (CheckableItem) item);
        return Unit.INSTANCE;
    }
}
