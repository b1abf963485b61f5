/*
 * A zero-argument function that, when invoked, launches a LaunchBlock coroutine for the stored
 * screen, using the screen's initializer as the scope, and returns at once. FeaturesPreferences
 * creates one for each pop-up explanation click.
 */
package app.core;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;

public final class ScopeLauncher extends Lambda<Unit> implements Function0<Unit> {
    public final FeaturesPreferences features;

    public ScopeLauncher(FeaturesPreferences screen) {
        super(0);

        this.features = screen;
    }

    @Override
    public Unit invoke() {
        FeaturesPreferences screen = this.features;
        BuildersKt.launch(screen.initializer, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LaunchBlock(screen, null));
        return Unit.INSTANCE;
    }
}
