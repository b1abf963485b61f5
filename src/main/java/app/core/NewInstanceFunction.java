/*
 * Koin definition function of arity two that ignores the scope and parameters and builds a new
 * TextNormalizer on each call. INSTANCE lets definitions share one function object.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class NewInstanceFunction extends Lambda<TextNormalizer> implements Function2<Scope, ParametersHolder, TextNormalizer> {

    public static final NewInstanceFunction INSTANCE = new NewInstanceFunction();

    public NewInstanceFunction() {
        super(2);
    }

    @Override
    public TextNormalizer invoke(Scope $this$single, ParametersHolder component) {
        return new TextNormalizer();
    }
}
