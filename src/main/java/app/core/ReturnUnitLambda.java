/*
 * Kotlin one-argument function object that ignores its View and always returns Unit, shared
 * through the INSTANCE singleton.
 */
package app.core;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReturnUnitLambda extends Lambda<Unit> implements Function1<View, Unit> {
    public static final ReturnUnitLambda INSTANCE = new ReturnUnitLambda();

    public ReturnUnitLambda() {
        super(1);
    }

    @Override
    public Unit invoke(final View view) {
        return Unit.INSTANCE;
    }
}
