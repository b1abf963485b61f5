package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Koin definition: the app's SharedPreferences, the ones AppInitializer loaded and declared with the other start-up dependencies.
 */
public final class PreferencesProvider extends Lambda implements Function2 {
    public static final PreferencesProvider INSTANCE = new PreferencesProvider();

    public PreferencesProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return ((AppDependencies) scope.get(Reflection.getOrCreateKotlinClass(AppDependencies.class), null, null)).preferences;
    }
}
