/*
 * Koin definition function that builds a CachedIcon. It resolves a Context, a SharedPreferences
 * and a UserCache from the receiving scope and passes them to the constructor in that order. The
 * class is stateless and is shared through INSTANCE. The second invoke argument is cast to
 * ParametersHolder, but nothing is read from it.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class PrefsComponentFactory extends Lambda implements Function2 {
    public static final PrefsComponentFactory INSTANCE = new PrefsComponentFactory();

    public PrefsComponentFactory() {
        // Arity 2 matches the scope and parameters arguments that Koin passes to invoke.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        ParametersHolder request = (ParametersHolder) params;
        KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(Context.class);
        Qualifier qualifier = null;
        // A null qualifier and null parameters ask the scope for the unqualified definition
        // registered for each class.
        Object resolve = scope.get(orCreateKotlinClass, qualifier, null);
        KClass orCreateKotlinClass2 = Reflection.getOrCreateKotlinClass(SharedPreferences.class);
        Qualifier qualifier2 = null;
        Object resolve2 = scope.get(orCreateKotlinClass2, qualifier2, null);
        KClass orCreateKotlinClass3 = Reflection.getOrCreateKotlinClass(UserCache.class);
        Qualifier qualifier3 = null;
        // The UserCache is resolved inline, after the Context and SharedPreferences, then all
        // three are cast to their constructor types.
        return new CachedIcon((Context) resolve, (SharedPreferences) resolve2, (UserCache) scope.get(orCreateKotlinClass3, qualifier3, null));
    }
}
