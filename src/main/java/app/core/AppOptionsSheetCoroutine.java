package app.core;

/**
 * Coroutine body with arity 2 (scope, continuation). Both entry points end by refreshing through
 * host.host.refresher and complete with UnitResult.
 */
public final class AppOptionsSheetCoroutine extends SuspendBlock implements BinaryFunction {
    public final AppOptionsSheet host;

    public AppOptionsSheetCoroutine(AppOptionsSheet host, CoroutineContinuation<? super AppOptionsSheetCoroutine> continuation) {
        super(2, (CoroutineContinuation) continuation);
        this.host = host;
    }

    @Override
    public final CoroutineContinuation<UnitResult> create(Object value, CoroutineContinuation<?> completion) {
        return (CoroutineContinuation<UnitResult>) (CoroutineContinuation) new AppOptionsSheetCoroutine(this.host, (CoroutineContinuation) completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        LaunchScope scope = (LaunchScope) p1;
        CoroutineContinuation completion = (CoroutineContinuation) p2;
        AppOptionsSheet host = this.host;
        new AppOptionsSheetCoroutine(host, completion);
        UnitResult result = UnitResult.INSTANCE;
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
        return UnitResult.INSTANCE;
    }
}
