/*
 * Koin factory that builds a new SelectionTracker on each call. It resolves an AppComponent, a
 * NavigationHost and a FabTintHelper from the scope it is given. The order of the lookups does not
 * matter, because each one is independent.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SelectionTrackerFactory extends Lambda implements Function2 {
    public static final SelectionTrackerFactory INSTANCE;

    static {
        SelectionTrackerFactory instance = new SelectionTrackerFactory();
        INSTANCE = instance;
    }

    public SelectionTrackerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object argument) {
        Scope factory = (Scope) receiver;
        ParametersHolder parameters = (ParametersHolder) argument;
        // A null qualifier and null parameters ask Koin for the default unnamed binding of each
        // type. The call fails if that type is not registered in the scope.
        AppComponent appComponent = (AppComponent) factory.get(Reflection.getOrCreateKotlinClass(AppComponent.class), null, null);
        NavigationHost navigationHost = (NavigationHost) factory.get(Reflection.getOrCreateKotlinClass(NavigationHost.class), null, null);
        return new SelectionTracker(appComponent, navigationHost, (FabTintHelper) factory.get(Reflection.getOrCreateKotlinClass(FabTintHelper.class), null, null));
    }
}
