package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;

/**
 * The pop-up explanation action; each call launches a LaunchBlock for the given features screen.
 */
public final class ScopeLauncher extends Lambda<Unit> implements Function0<Unit> {
    public final FeaturesPreferences features;

    public ScopeLauncher(FeaturesPreferences screen) {
        super(0);

        this.features = screen;
    }

    @Override
    public Unit invoke() {
        FeaturesPreferences screen = this.features;
        BuildersKt.launch$default(screen.initializer, null, null, new LaunchBlock(screen, null), 3, null);
        return Unit.INSTANCE;
    }
}
