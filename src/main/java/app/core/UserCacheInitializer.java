package app.core;

public final class UserCacheInitializer extends LambdaBase implements Function0 {
    public final KoinComponent component;

    @Override
    public final Object invoke() {
        // Resolves UserCache from the component's own scope when it owns one, else from the root
        // scope.
        KoinComponent koinComponent = component;
        return (koinComponent instanceof ComponentOwner ? ((ComponentOwner) koinComponent).getScope()
                : koinComponent.getKoin().scopeRegistry.rootScope)
                .get(ReflectionFactory.getOrCreateKotlinClass(UserCache.class), null, null);
    }

    /**
     * The qualifier and function arguments are ignored.
     */
    public UserCacheInitializer(KoinComponent koinComponent, ComponentKey qualifier, Function0 function0) {
        super(0);
        component = koinComponent;
    }
}
