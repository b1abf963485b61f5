package app.core;

/**
 * Resolves HomePromotion from the owner's component scope when it has one, else from the root
 * scope.
 */
public final class FontSettingsLazy extends LambdaBase implements Producer {
    public final KoinOwner owner;

    public FontSettingsLazy(KoinOwner owner, ScopeQualifier qualifier, Producer parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        if (owner instanceof ComponentOwner) {
            return ((ComponentOwner) owner).getComponentScope().get(ClassRefs.of(HomePromotion.class), null, null);
        }
        return owner.getKoin().scopeRegistry.rootScope.get(ClassRefs.of(HomePromotion.class), null, null);
    }
}
