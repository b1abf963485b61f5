/*
 * Click action bound to one ViewModel. It is invoked with a sheet view holder and the clicked
 * view, refreshes that ViewModel and returns Unit.
 */
package app.core;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class OwnerRefreshAction extends Lambda implements Function2 {
    public final ViewModel owner;

    public OwnerRefreshAction(ViewModel owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object receiver, Object argument) {
        SheetViewHolder state = (SheetViewHolder) receiver;
        View clickedView = (View) argument;
        // The holder and the view are not consulted, so each click triggers the same refresh.
        ViewModel.refresh(this.owner);
        return Unit.INSTANCE;
    }
}
