package app.core;

import dralalio.launcher.dialog.DialogManager;

/**
 * Resolves DialogManager from the owner's component scope when it is a ComponentOwner, otherwise
 * from the root scope.
 */
public final class DialogManagerLazy extends LambdaBase implements Producer {
    public final KoinOwner owner;

    public DialogManagerLazy(KoinOwner owner, ScopeQualifier qualifier, Producer parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        if (owner instanceof ComponentOwner) {
            return ((ComponentOwner) owner).getComponentScope().get(ClassRefs.of(DialogManager.class), null, null);
        }
        return owner.getKoin().scopeRegistry.rootScope.get(ClassRefs.of(DialogManager.class), null, null);
    }
}
