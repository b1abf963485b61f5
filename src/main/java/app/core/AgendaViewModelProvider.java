/*
 * Supplies an AtAGlanceManager from Koin on demand, as the initializer of a lazy value, so
 * NavigationRouter's lookup runs once on first access.
 */
package app.core;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.qualifier.Qualifier;

public final class AgendaViewModelProvider extends Lambda implements Function0 {
    public final KoinComponent owner;


    /**
     * The qualifier and function arguments are not stored, so every lookup passes null for both.
     */
    public AgendaViewModelProvider(KoinComponent koinComponent, Qualifier key, Function0 function0) {
        super(0);
        this.owner = koinComponent;
    }

    @Override
    public final Object invoke() {
        // Resolves from the owner's own scope when it is a KoinScopeComponent, otherwise from the
        // root scope of its Koin instance.
        KoinComponent koinComponent = this.owner;
        return (koinComponent instanceof KoinScopeComponent ? ((KoinScopeComponent) koinComponent).getScope() : koinComponent.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(AtAGlanceManager.class), null, null);
    }
}
