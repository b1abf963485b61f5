/*
 * A Koin definition that builds a new WidgetManager each time it is invoked.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

import dralalio.launcher.widget.WidgetManager;

public final class WidgetManagerFactory extends Lambda implements Function2 {
    public static final WidgetManagerFactory INSTANCE = new WidgetManagerFactory();

    public WidgetManagerFactory() {
        // Declares two arguments: the scope receiver and the definition parameters.
        super(2);
    }

    @Override
    public Object invoke(Object $receiver, Object it) {
        Scope scope = (Scope) $receiver;
        // Only the scope is used. It resolves ServiceComponent with no qualifier and no
        // parameters.
        return new WidgetManager((ServiceComponent) scope.get(Reflection.getOrCreateKotlinClass(ServiceComponent.class), null, null));
    }
}
