package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Koin definition of the single AtAGlanceManager, built on the launcher object graph that LauncherInitializer registers in the root scope.
 */
public final class AtAGlanceFactory extends Lambda implements Function2 {
    public static final AtAGlanceFactory INSTANCE = new AtAGlanceFactory();

    public AtAGlanceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new AtAGlanceManager((LauncherInitializer) scope.get(Reflection.getOrCreateKotlinClass(LauncherInitializer.class), null, null));
    }
}
