package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.qualifier.Qualifier;

/**
 * Lazily resolves the screen controller (search and back handling) through Koin for its owner; key and function0 go unused.
 */
public final class SearchViewModelProvider extends Lambda implements Function0 {
    public final KoinComponent owner;

    public SearchViewModelProvider(KoinComponent koinComponent, Qualifier key, Function0 function0) {
        super(0);
        this.owner = koinComponent;
    }

    @Override
    public final Object invoke() {
        KoinComponent koinComponent = this.owner;
        // Uses the owner's own scope when it has one, otherwise Koin's root scope.
        return (koinComponent instanceof KoinScopeComponent ? ((KoinScopeComponent) koinComponent).getScope() : koinComponent.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(ScreenController.class), null, null);
    }
}
