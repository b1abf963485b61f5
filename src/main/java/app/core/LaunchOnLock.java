/*
 * A no-argument callback that, each time it is invoked, starts a coroutine in the supplied scope's
 * component running LaunchBody and returns at once without waiting for it.
 */
package app.core;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class LaunchOnLock extends Lambda implements Function0 {

    public final LockScreenSupport scope;

    public LaunchOnLock(LockScreenSupport scope) {
        // Arity 0 matches Function0.
        super(0);
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        // The launched Job is discarded; the default context and start mode are kept.
        BuildersKt.launch(
            scope.component, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LaunchBody(scope, null)
        );
        // The callback gives callers no handle to the started work.
        return Unit.INSTANCE;
    }
}
