/*
 * A two-argument Kotlin function, shared through INSTANCE, that casts its arguments to a Koin
 * Scope and ParametersHolder and then returns a new HomeRestarter without reading them.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PairCombiner extends Lambda implements Function2 {
    public static final PairCombiner INSTANCE = new PairCombiner();

    public PairCombiner() {
        super(2);
    }

    @Override
    public final Object invoke(final Object outer, final Object cancelationToken) {
        // These casts throw ClassCastException unless the arguments are a Scope and a
        // ParametersHolder.
        final Scope scope = (Scope) outer;
        final ParametersHolder input = (ParametersHolder) cancelationToken;
        // A new instance is built on every call, so callers never share a HomeRestarter.
        final HomeRestarter restarter = new HomeRestarter();
        return restarter;
    }
}
