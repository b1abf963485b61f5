package app.core;

public final class LaunchOnLock extends LambdaBase implements Function0 {

    public final CoroutineHost scope;

    public LaunchOnLock(CoroutineHost scope) {
        super(0);
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        // The launched Job is discarded; mask 3 keeps the default context and start mode.
        CoroutineBuilders.launch$default(
            scope.coroutineScope, null, 0, new LaunchBody(scope, null), 3, null
        );
        return Unit.INSTANCE;
    }
}
