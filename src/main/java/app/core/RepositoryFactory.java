package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Koin definition: the launcher's shared selection state (Repository), built against the app component and the LauncherInitializer, which registers itself before it asks for this.
 */
public final class RepositoryFactory extends Lambda implements Function2 {
    public static final RepositoryFactory INSTANCE = new RepositoryFactory();

    public RepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new Repository((AppComponent) scope.get(Reflection.getOrCreateKotlinClass(AppComponent.class), null, null), (LauncherInitializer) scope.get(Reflection.getOrCreateKotlinClass(LauncherInitializer.class), null, null));
    }
}
