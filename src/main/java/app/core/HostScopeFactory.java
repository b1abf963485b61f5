package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Koin definition of the single HostScope (location and weather settings); it resolves its own dependencies from Koin.
 */
public final class HostScopeFactory extends Lambda implements Function2 {
    public static final HostScopeFactory INSTANCE = new HostScopeFactory();

    public HostScopeFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new HostScope();
    }
}
