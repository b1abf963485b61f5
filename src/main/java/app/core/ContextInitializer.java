package app.core;

import android.content.Context;

public final class ContextInitializer extends LambdaBase implements Function0 {
    public final KoinComponent component;

    @Override
    public final Object invoke() {
        // Resolves Context from the component's own scope when it owns one, else from the root
        // scope.
        KoinComponent koinComponent = component;
        return (koinComponent instanceof ComponentOwner ? ((ComponentOwner) koinComponent).getScope()
                : koinComponent.getKoin().scopeRegistry.rootScope)
                .get(ReflectionFactory.getOrCreateKotlinClass(Context.class), null, null);
    }

    /**
     * The qualifier and function arguments are ignored.
     */
    public ContextInitializer(KoinComponent koinComponent, ComponentKey qualifier, Function0 function0) {
        super(0);
        component = koinComponent;
    }
}
