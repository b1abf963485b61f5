/*
 * Supplies the UserCache from Koin when invoked, choosing the component's own scope for a
 * KoinScopeComponent and the root scope otherwise. IconProvider uses it lazily for the serial
 * number that keys saved colors together with the color name.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.qualifier.Qualifier;

public final class UserCacheInitializer extends Lambda implements Function0 {
    public final KoinComponent component;

    @Override
    public final Object invoke() {
        KoinComponent koinComponent = component;
        return (koinComponent instanceof KoinScopeComponent ? ((KoinScopeComponent) koinComponent).getScope()
                : koinComponent.getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(UserCache.class), null, null);
    }

    public UserCacheInitializer(KoinComponent koinComponent, Qualifier qualifier, Function0 function0) {
        super(0);
        component = koinComponent;
    }
}
