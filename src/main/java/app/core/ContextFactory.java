/*
 * Koin definition lambda of arity two that builds a ContextHolder around the Android Context
 * resolved from the receiving Scope; the parameters argument is cast but never read.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

import android.content.Context;

public final class ContextFactory extends Lambda implements Function2 {
    public static final ContextFactory INSTANCE = new ContextFactory();

    public ContextFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiverObject, Object parametersObject) {
        Scope receiver = (Scope) receiverObject;
        ParametersHolder parameterList = (ParametersHolder) parametersObject;
        // The Context is looked up by its Kotlin class with no qualifier and no parameters.
        return new ContextHolder((Context) receiver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
