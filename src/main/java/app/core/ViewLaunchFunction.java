/*
 * One-argument function invoked with a View that launches a new coroutine running a LaunchBlock
 * for the stored LaunchScope. It launches in that scope's task with an empty context and default
 * start, and returns Unit without waiting for the coroutine.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;

import android.view.View;

public final class ViewLaunchFunction extends Lambda implements Function1 {
    public final LaunchScope scope;

    public ViewLaunchFunction(LaunchScope launchScope) {
        super(1);
        this.scope = launchScope;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is only cast, never used further; a non-View argument throws
        // ClassCastException.
        View view = (View) obj;
        BuildersKt.launch(this.scope.task, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LaunchBlock(this.scope, null));
        return Unit.INSTANCE;
    }
}
