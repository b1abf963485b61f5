/*
 * Callback applied to a FlowBuilder: it requires the stored continuation to be non-null, then sets
 * the builder's option to SELECTED and returns Unit.
 */
package app.core;

import kotlinx.coroutines.CancellableContinuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.Objects;

public final class ContinuationResumer extends Lambda implements Function1 {
    public final CancellableContinuation<Object> continuation;

    public ContinuationResumer(CancellableContinuation<Object> cancellableContinuation) {
        super(1);
        this.continuation = cancellableContinuation;
    }

    @Override
    public final Object invoke(Object o) {
        FlowBuilder builder = (FlowBuilder) o;
        // A null continuation throws NullPointerException here, before the builder is changed.
        Objects.requireNonNull(this.continuation);
        builder.option = FlowOption.SELECTED;
        return Unit.INSTANCE;
    }
}
