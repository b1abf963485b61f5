package app.core;

public final class ShortcutItem$BitmapPoolProvider extends Lambda implements Function0 {
    public final KoinComponent owner;

    public ShortcutItem$BitmapPoolProvider(KoinComponent owner, ComponentKey qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        KoinComponent owner = this.owner;
        // Owners with their own scope resolve from it; all others use the Koin root scope. The
        // qualifier is ignored.
        Scope scope = owner instanceof ComponentOwner ? ((ComponentOwner)owner).getScope() : owner.getKoin().registry.scope;
        return scope.get(Reflection.getOrCreateKotlinClass(CachedIcon.class), null, null);
    }
}
