/*
 * Acts as a two-argument button callback whose branch is fixed when it is built. If the feature
 * was on, it sends false to onToggle. If it was off, it calls onSelected with the item state
 * instead. A null callback is skipped, and the result is always Unit.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import android.view.View;

/**
 * Negative button action: turns the feature off when it is enabled, else runs the selection callback.
 */
public final class DisableAction extends Lambda implements Function2 {
    public final boolean enabled;
    public final Function2<ItemState, Boolean, Unit> onToggle;
    public final Function1<ItemState, Unit> onSelected;

    public DisableAction(boolean enabled, Function2<? super ItemState, ? super Boolean, Unit> onToggle, Function1<? super ItemState, Unit> onSelected) {
        // Arity 2 tells the Kotlin Lambda base class that this function takes two arguments,
        // matching Function2.
        super(2);
        this.enabled = enabled;
        this.onToggle = (Function2<ItemState, Boolean, Unit>) onToggle;
        this.onSelected = (Function1<ItemState, Unit>) onSelected;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The arguments arrive untyped; anything but an ItemState and a View fails here with
        // ClassCastException.
        ItemState state = (ItemState) p1;
        View view = (View) p2;
        if (this.enabled) {
            if (this.onToggle != null) {
                // false asks the toggle callback to turn the feature off.
                this.onToggle.invoke(state, false);
            }
        } else if (this.onSelected != null) {
            this.onSelected.invoke(state);
        }

        return Unit.INSTANCE;
    }
}
