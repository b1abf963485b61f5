/*
 * Acts as a two-argument button callback whose branch is fixed when it is built. If the feature
 * was off, it sends true to onToggle. If it was already on, it calls onSelected with the item
 * state instead. A null callback is skipped, and the result is always Unit.
 */
package app.core;

import android.view.View;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Positive button action: turns the feature on when it is disabled, else runs the selection callback.
 */
public final class EnableAction extends Lambda implements Function2 {
    public final boolean enabled;
    public final Function2<ItemState, Boolean, Unit> onToggle;
    public final Function1<ItemState, Unit> onSelected;

    public EnableAction(boolean enabled, Function2<? super ItemState, ? super Boolean, Unit> onToggle, Function1<? super ItemState, Unit> onSelected) {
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
        if (!this.enabled) {
            if (this.onToggle != null) {
                // true asks the toggle callback to turn the feature on.
                this.onToggle.invoke(state, true);
            }
        } else if (this.onSelected != null) {
            this.onSelected.invoke(state);
        }

        return Unit.INSTANCE;
    }
}
