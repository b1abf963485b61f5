package app.core;

/**
 * Resolves ListenerRegistry from the owner's component scope when it has one, else from the root
 * scope.
 */
public final class FileStoreLazy extends LambdaBase implements Producer {
    public final KoinOwner owner;

    public FileStoreLazy(KoinOwner owner, ScopeQualifier qualifier, Producer parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        if (owner instanceof ComponentOwner) {
            return ((ComponentOwner) owner).getComponentScope().get(ClassRefs.of(ListenerRegistry.class), null, null);
        }
        return owner.getKoin().scopeRegistry.rootScope.get(ClassRefs.of(ListenerRegistry.class), null, null);
    }
}
