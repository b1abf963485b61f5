package app.core;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Positive button of a promotion dialog: runs the promotion's action (opens the purchase screen)
 * from the pressed button.
 */
public final class ButtonAction extends Lambda implements Function2 {
    public final HomePromotion.PromoItem info;

    public ButtonAction(HomePromotion.PromoItem info) {
        super(2);
        this.info = info;
    }

    @Override
    public Object invoke(Object state, Object view) {
        info.getAction().invoke((View) view);
        return Unit.INSTANCE;
    }
}
