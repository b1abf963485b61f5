/*
 * Supplies the Android Context from Koin on demand. invoke() resolves it from the component's own
 * scope when that component is a KoinScopeComponent, and from the root scope otherwise.
 * IconProvider wraps it in a synchronized lazy, so the lookup runs on first use.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import kotlin.jvm.internal.Lambda;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Reflection;

import android.content.Context;

public final class ContextInitializer extends Lambda implements Function0 {
    public final KoinComponent component;

    @Override
    public final Object invoke() {
        KoinComponent koinComponent = component;
        return (koinComponent instanceof KoinScopeComponent ? ((KoinScopeComponent) koinComponent).getScope()
                : koinComponent.getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
    }

    public ContextInitializer(KoinComponent koinComponent, Qualifier qualifier, Function0 function0) {
        super(0);
        component = koinComponent;
    }
}
