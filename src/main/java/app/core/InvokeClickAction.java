/*
 * Wraps a no-argument action as the two-argument button callback that ItemState's buttons take, so
 * a tap ignores the holder and view and just runs the action.
 */
package app.core;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** A dialog button that runs the given action when tapped. */
public final class InvokeClickAction extends Lambda<Unit> implements Function2<ItemState, View, Unit> {
    public final Function0<Unit> action;

    public InvokeClickAction(Function0<Unit> action) {
        // Arity 2 matches the two parameters of Function2.
        super(2);
        this.action = action;
    }

    @Override
    public Unit invoke(ItemState state, View view) {
        action.invoke();
        return Unit.INSTANCE;
    }
}
