package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Koin definition of FontRegistry: the home-activity bus is one object, bound under HomeRestarter by PairCombiner, so this hands on that same instance.
 */
public final class FontRegistryFactory extends Lambda implements Function2 {
    public static final FontRegistryFactory INSTANCE = new FontRegistryFactory();

    public FontRegistryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return (HomeRestarter) scope.get(Reflection.getOrCreateKotlinClass(HomeRestarter.class), null, null);
    }
}
