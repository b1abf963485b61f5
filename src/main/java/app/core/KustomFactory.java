/*
 * Builds a KustomVariableBroadcaster whenever Koin invokes this definition with a scope. It
 * resolves both dependencies, a ReceiverRegistry and the Context, from that same scope.
 */
package app.core;

import android.content.Context;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Koin definition: the KustomVariableBroadcaster, watching the Kustom packages through the receiver registry.
 */
public final class KustomFactory extends Lambda implements Function2 {
    public static final KustomFactory INSTANCE = new KustomFactory();

    public KustomFactory() {
        // Arity 2 matches invoke's receiver and parameters arguments.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // Both lookups pass no qualifier and no parameters, so each takes the scope's default
        // binding of that class.
        return new KustomVariableBroadcaster((ReceiverRegistry) scope.get(Reflection.getOrCreateKotlinClass(ReceiverRegistry.class), null, null), (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
