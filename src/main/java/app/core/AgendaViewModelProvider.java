package app.core;

/**
 * Lazily resolves AtAGlanceManager through Koin for its owner; key and function0 are ignored.
 */
public final class AgendaViewModelProvider extends LambdaBase implements Function0 {
    public final KoinComponent owner;


    public AgendaViewModelProvider(KoinComponent koinComponent, ComponentKey key, Function0 function0) {
        super(0);
        this.owner = koinComponent;
    }

    @Override
    public final Object invoke() {
        KoinComponent koinComponent = this.owner;
        // Uses the owner's own scope when it has one, otherwise Koin's root scope.
        return (koinComponent instanceof ComponentOwner ? ((ComponentOwner) koinComponent).getScope() : koinComponent.getKoin().scope.rootScope).resolve(KotlinReflection.getOrCreateKotlinClass(AtAGlanceManager.class), null, null);
    }
}
