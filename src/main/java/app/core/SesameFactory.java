package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Koin definition: the SesameIntegration, built on the service component and watching the Sesame package through the receiver registry.
 */
public final class SesameFactory extends Lambda implements Function2 {
    public static final SesameFactory INSTANCE = new SesameFactory();

    public SesameFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new SesameIntegration((ServiceComponent) scope.get(Reflection.getOrCreateKotlinClass(ServiceComponent.class), null, null), (ReceiverRegistry) scope.get(Reflection.getOrCreateKotlinClass(ReceiverRegistry.class), null, null));
    }
}
