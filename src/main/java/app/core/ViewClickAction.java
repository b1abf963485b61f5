package app.core;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** The pro-benefits link of the pop-up explanation: a tap asks the owner to show them. */
public final class ViewClickAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final PopUpOwner owner;

    public ViewClickAction(PopUpOwner owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(View view) {
        owner.showProBenefits(view);
        return Unit.INSTANCE;
    }
}
