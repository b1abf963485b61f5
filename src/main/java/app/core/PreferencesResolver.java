/*
 * KustomVariableBroadcaster wraps this as preferencesLazy. On the first getValue, invoke runs, and
 * refreshAll reads getThemeRes from the result to pick the style for the text color broadcast.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

/**
 * Lazy supplier for Logger2. It uses the owner's own scope when the owner is a KoinScopeComponent,
 * otherwise the Koin root scope.
 */
public final class PreferencesResolver extends Lambda implements Function0 {
    /**
     * The scope is chosen from this owner when invoke runs, not when the resolver is built.
     */
    public final KoinComponent owner;

    public PreferencesResolver(KoinComponent koinComponent, Qualifier componentKey, Function0 function0) {
        super(0);
        this.owner = koinComponent;
    }

    @Override
    public final Object invoke() {
        Scope scope;
        KoinComponent koinComponent = this.owner;
        if (koinComponent instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) koinComponent).getScope();
        } else {
            scope = koinComponent.getKoin().getScopeRegistry().getRootScope();
        }

        // The type looked up is ThemeManager, with no qualifier and no parameters. Koin throws if
        // the chosen scope has no such definition.
        return scope.get(Reflection.getOrCreateKotlinClass(ThemeManager.class), null, null);
    }
}
