/*
 * Koin definition callback that resolves the AppDependencies instance from the Scope it is given
 * and returns that instance's preferenceStore field, so a consumer receives the store alone
 * instead of the whole dependency container.
 */
package app.core;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class BuilderValueFunction extends Lambda implements Function2 {
    public static final BuilderValueFunction INSTANCE = new BuilderValueFunction();

    public BuilderValueFunction() {
        super(2);
    }

    @Override
    public Object invoke(Object factory, Object context) {
        Scope scope = (Scope) factory;
        ParametersHolder request = (ParametersHolder) context;
        AppDependencies dependencies = (AppDependencies) scope.get(
                Reflection.getOrCreateKotlinClass(AppDependencies.class),
                null,
                null);
        return dependencies.preferenceStore;
    }
}
