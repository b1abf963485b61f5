package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Koin definition of the single HomePromotion: remote feature flags, the purchase task runner
 * and the action that opens the purchase screen from a tapped view.
 */
public final class HomePromotionFactory extends Lambda implements Function2 {
    public static final HomePromotionFactory INSTANCE = new HomePromotionFactory();

    public HomePromotionFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        Context context = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        return new HomePromotion(new FeaturesConfigProvider(), new RestartHolder(context), new ShowPromo());
    }

    /** Opens the purchase screen from the view's context; origin names the feature that asked. */
    static final class ShowPromo extends Lambda<Unit> implements Function2<View, Integer, Unit> {
        ShowPromo() {
            super(2);
        }

        @Override
        public Unit invoke(View view, Integer origin) {
            Context context = view.getContext();
            Intent intent = new Intent().setClassName(context, "dralalio.launcher.purchase.ui.PurchaseProActivity")
                    .putExtra("origin", origin.intValue());
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return Unit.INSTANCE;
        }
    }
}
