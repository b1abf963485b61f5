/*
 * Resolves an AppIconLoader from Koin whenever invoked, acting as the initializer for a Lazy
 * value.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class ShortcutItem$IconLoaderProvider extends Lambda implements Function0 {
    public final KoinComponent owner;

    /**
     * The qualifier and parameters are dropped, so the lookup passes null for both.
     */
    public ShortcutItem$IconLoaderProvider(KoinComponent owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        KoinComponent owner = this.owner;
        // A KoinScopeComponent owner uses its own scope; other owners use the root scope from the
        // Koin scope registry.
        Scope scope = owner instanceof KoinScopeComponent ? ((KoinScopeComponent)owner).getScope() : owner.getKoin().getScopeRegistry().getRootScope();
        return scope.get(Reflection.getOrCreateKotlinClass(AppIconLoader.class), null, null);
    }
}
