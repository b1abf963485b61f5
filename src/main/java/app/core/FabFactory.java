package app.core;

import android.content.Context;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Koin definition of the single FabTintHelper, the floating button's tint, toolbar and
 * visibility state that the FAB hosts publish and the home screen observes.
 */
public final class FabFactory extends Lambda implements Function2 {
    public static final FabFactory INSTANCE = new FabFactory();

    public FabFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        Context context = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        return new FabTintHelper(new TintHost(context));
    }
}
