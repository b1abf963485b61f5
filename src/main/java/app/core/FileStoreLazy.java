/*
 * Supplies a ListenerRegistry through Koin for the fileStoreLazy field of FontSettings. It looks
 * the type up in the owner's own scope when the owner is a KoinScopeComponent and in the root
 * scope otherwise, and ignores the qualifier and parameters passed to the constructor.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Reflection;

public final class FileStoreLazy extends Lambda implements Function0 {
    public final KoinComponent owner;

    public FileStoreLazy(KoinComponent owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        if (owner instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) owner).getScope().get(Reflection.getOrCreateKotlinClass(ListenerRegistry.class), null, null);
        }
        return owner.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ListenerRegistry.class), null, null);
    }
}
