package app.core;

/**
 * Lazy supplier for Logger2. It uses the owner's own scope when the owner is a ComponentOwner,
 * otherwise the Koin root scope.
 */
public final class PreferencesResolver extends LambdaBase implements Function0 {
    public final KoinComponent owner;

    public PreferencesResolver(KoinComponent koinComponent, ComponentKey componentKey, Function0 function0) {
        super(0);
        this.owner = koinComponent;
    }

    @Override
    public final Object invoke() {
        Scope scope;
        KoinComponent koinComponent = this.owner;
        if (koinComponent instanceof ComponentOwner) {
            scope = ((ComponentOwner) koinComponent).getScope();
        } else {
            scope = koinComponent.getKoin().rootScope.scope;
        }

        return scope.get(KotlinReflection.getOrCreateKotlinClass(Logger2.class), null, null);
    }
}
