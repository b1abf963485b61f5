/*
 * Supplies the DialogManager for a Koin-backed lazy in FontSettings. invoke looks the type up by
 * its Kotlin class, with no qualifier and no parameters, and the constructor does not keep its
 * qualifier or parameter arguments.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import kotlin.jvm.internal.Lambda;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Reflection;

import dralalio.launcher.dialog.DialogManager;

/**
 * Resolves DialogManager from the owner's component scope when it is a KoinScopeComponent, otherwise
 * from the root scope.
 */
public final class DialogManagerLazy extends Lambda implements Function0 {
    public final KoinComponent owner;

    public DialogManagerLazy(KoinComponent owner, Qualifier qualifier, Function0 parameters) {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        if (owner instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) owner).getScope().get(Reflection.getOrCreateKotlinClass(DialogManager.class), null, null);
        }
        return owner.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(DialogManager.class), null, null);
    }
}
