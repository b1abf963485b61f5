/*
 * One-argument function object that, when invoked, runs the stored onCancellation callback on the
 * stored element through UndeliveredElementHelper.callOnUndelivered. If that returns an
 * UndeliveredElementException, the exception is passed with the stored context to R5HrUFL1tGTuQaW.
 * Either way, the call returns Unit.
 */
package app.core;

import kotlinx.coroutines.internal.UndeliveredElementException;

public final class CancellationHandler extends LambdaBase implements Function1 {

    public final Function1<Object, Unit> onCancellation;
    public final Object element;
    public final AppCoroutineContext context;

    public CancellationHandler(Function1<Object, Unit> onCancellation, Object element, AppCoroutineContext context) {
        super(1);
        this.onCancellation = onCancellation;
        this.element = element;
        this.context = context;
    }

    @Override
    public Object invoke(Object o) {
        // The cast throws ClassCastException if the argument is not a Throwable.
        Throwable insteadContext = (Throwable) o;
        Function1<Object, Unit> onCancellation = this.onCancellation;
        Object element = this.element;
        AppCoroutineContext context = this.context;
        UndeliveredElementException undelivered = UndeliveredElementHelper.callOnUndelivered(onCancellation, element, (UndeliveredElementException) null);
        // A null result skips the report call.
        if (undelivered != null) {
            kotlin.io.lkGmsXlkBCsKuIk7M7.R5HrUFL1tGTuQaW(context, undelivered);
        }
        return Unit.INSTANCE;
    }
}
