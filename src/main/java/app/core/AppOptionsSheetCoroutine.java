/*
 * Coroutine that refreshes the options sheet's outer host when it runs; it holds only the sheet it
 * was built for.
 */
package app.core;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body with arity 2 (scope, continuation). Both entry points end by refreshing through
 * host.host.refresher and complete with Unit.
 */
public final class AppOptionsSheetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppOptionsSheet host;

    public AppOptionsSheetCoroutine(AppOptionsSheet host, Continuation<? super AppOptionsSheetCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.host = host;
    }

    /**
     * Returns a new instance bound to the same sheet and the given completion for each start; the
     * received value is ignored.
     */
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new AppOptionsSheetCoroutine(this.host, (Continuation) completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        Continuation completion = (Continuation) p2;
        AppOptionsSheet host = this.host;
        new AppOptionsSheetCoroutine(host, completion);
        Unit result = Unit.INSTANCE;
        ResultKt.throwOnFailure(result);
        host.host.refresher.refresh();
        return result;
    }

    @Override
    public final Object invokeSuspend(Object payload) {
        // A failed resume payload is rethrown here, so the refresh happens only when the payload
        // is a success.
        ResultKt.throwOnFailure(payload);
        host.host.refresher.refresh();
        return Unit.INSTANCE;
    }
}
