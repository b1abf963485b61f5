/*
 * Koin definition function. It treats its first argument as a Scope and resolves a
 * LauncherInitializer from it with no qualifier or parameters. It then returns a new
 * ScreenController built from that initializer.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class ServiceLookupFunction extends Lambda implements Function2 {
    public static final ServiceLookupFunction INSTANCE = new ServiceLookupFunction();

    public ServiceLookupFunction() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope scope = (Scope) o;
        // The second argument is ignored, and Koin's get throws if no LauncherInitializer
        // definition is registered.
        return new ScreenController((LauncherInitializer)scope.get(Reflection.getOrCreateKotlinClass(LauncherInitializer.class), null, null));
    }
}
