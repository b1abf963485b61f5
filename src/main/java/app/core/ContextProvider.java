/*
 * Koin definition function that returns the Context captured at construction, ignoring the scope
 * and parameters.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import android.content.Context;

public final class ContextProvider  extends Lambda<Context> implements Function2<Scope, ParametersHolder, Context> {
    public final Context context;

    public ContextProvider(Context context) {
        // Arity 2 matches the two parameters of invoke.
        super(2);
        this.context = context;
    }

    @Override
    public Context invoke(Scope scope, ParametersHolder componentRequest) {
        return this.context;
    }
}
