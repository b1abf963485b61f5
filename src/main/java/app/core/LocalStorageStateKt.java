package app.core;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The request KustomVariableBroadcaster leaves on the home-activity bus: once the home activity
 * takes it, the theme colour is resolved against that activity's theme and sent to Kustom.
 */
public final class LocalStorageStateKt extends Lambda implements Function1 {
    public final KustomVariableBroadcaster broadcaster;

    public LocalStorageStateKt(KustomVariableBroadcaster broadcaster) {
        super(1);
        this.broadcaster = broadcaster;
    }

    @Override
    public Object invoke(Object reference) {
        LocationHost host = (LocationHost) ((WeakReference<?>) reference).get();
        if (host != null) {
            broadcaster.sendThemeColor(host);
        }
        return Unit.INSTANCE;
    }
}
