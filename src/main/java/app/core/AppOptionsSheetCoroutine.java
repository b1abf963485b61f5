package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body with arity 2 (scope, continuation). Both entry points end by refreshing through
 * host.host.refresher and complete with Unit.
 */
public final class AppOptionsSheetCoroutine extends SuspendBlock implements Function2 {
    public final AppOptionsSheet host;

    public AppOptionsSheetCoroutine(AppOptionsSheet host, CoroutineContinuation<? super AppOptionsSheetCoroutine> continuation) {
        super(2, (CoroutineContinuation) continuation);
        this.host = host;
    }

    @Override
    public final CoroutineContinuation<Unit> create(Object value, CoroutineContinuation<?> completion) {
        return (CoroutineContinuation<Unit>) (CoroutineContinuation) new AppOptionsSheetCoroutine(this.host, (CoroutineContinuation) completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        LaunchScope scope = (LaunchScope) p1;
        CoroutineContinuation completion = (CoroutineContinuation) p2;
        AppOptionsSheet host = this.host;
        new AppOptionsSheetCoroutine(host, completion);
        Unit result = Unit.INSTANCE;
        ResultChecks.throwOnFailure(result);
        host.host.refresher.refresh();
        return result;
    }

    @Override
    public final Object invokeSuspend(Object payload) {
        // A failed resume payload is rethrown here, so refresh runs only after a successful
        // resume.
        ResultChecks.throwOnFailure(payload);
        host.host.refresher.refresh();
        return Unit.INSTANCE;
    }
}
