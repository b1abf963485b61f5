package app.core;

/**
 * Lazily resolves SearchViewModel through Koin for its owner; key and function0 go unused.
 */
public final class SearchViewModelProvider extends LambdaBase implements Function0 {
    public final KoinComponent owner;

    public SearchViewModelProvider(KoinComponent koinComponent, ComponentKey key, Function0 function0) {
        super(0);
        this.owner = koinComponent;
    }

    @Override
    public final Object invoke() {
        KoinComponent koinComponent = this.owner;
        // Uses the owner's own scope when it has one, otherwise Koin's root scope.
        return (koinComponent instanceof ComponentOwner ? ((ComponentOwner) koinComponent).getScope() : koinComponent.getKoin().scope.rootScope).resolve(KotlinReflection.getOrCreateKotlinClass(SearchViewModel.class), null, null);
    }
}
