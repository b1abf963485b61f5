package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ConstantFunction2 extends Lambda implements Function2 {

    public ConstantFunction2(final Object resultValue) {
        super(2);
        this.value = resultValue;
    }

    @Override
    public Object invoke(final Object param1, final Object param2) {
        // ParametersHolder are cast but ignored; a wrong type throws ClassCastException before the fixed
        // value returns.
        Scope req = (Scope)param1;
        ParametersHolder requestContext = (ParametersHolder)param2;
        return this.value;
    }

    public final Object value;
}
