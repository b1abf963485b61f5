package app.core;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;

public final class LaunchOnLock extends Lambda implements Function0 {

    public final CoroutineHost scope;

    public LaunchOnLock(CoroutineHost scope) {
        super(0);
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        // The launched Job is discarded; mask 3 keeps the default context and start mode.
        BuildersKt.launch$default(
            scope.coroutineScope, null, null, new LaunchBody(scope, null), 3, null
        );
        return Unit.INSTANCE;
    }
}
