/*
 * Acts as a two-argument Kotlin lambda that takes an ItemState and a View. It starts a coroutine
 * in the owner's scope that runs LaunchBlock for that state, then returns Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;

import android.view.View;

public final class ViewLaunchFunction2 extends Lambda implements Function2 {
    public final ViewModel owner;

    public ViewLaunchFunction2 (ViewModel owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public Object invoke (Object param1, Object param2) {
        ItemState state = (ItemState) param1;

        View v = (View) param2;

        ViewModel owner1 = owner;
        // EmptyCoroutineContext adds nothing to the scope's own context, and DEFAULT schedules the
        // block at once, so invoke returns without waiting for it to finish.
        BuildersKt.launch(owner1.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,  (
                                                              new LaunchBlock(owner1, state, null)
                                                      ));
        return Unit.INSTANCE;
    }
}
