/*
 * Builds a new PermissionChecker on each call by resolving a Context and a HomeRestarter from the
 * receiving Koin scope by class, with no qualifier.
 */
package app.core;

import android.content.Context;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Koin definition: the PermissionChecker, which asks for runtime permissions through the home activity bus.
 */
public final class PermissionFactory extends Lambda implements Function2 {
    public static final PermissionFactory INSTANCE = new PermissionFactory();

    public PermissionFactory() {
        // Arity 2 matches Function2's two arguments.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // The parameters argument is never read.
        return new PermissionChecker((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (HomeRestarter) scope.get(Reflection.getOrCreateKotlinClass(HomeRestarter.class), null, null));
    }
}
