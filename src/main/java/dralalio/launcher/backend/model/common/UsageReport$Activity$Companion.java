/*
 * Gives UsageReport$Activity its kotlinx.serialization serializer, and serializer() returns the
 * same shared instance on each call.
 */
package dralalio.launcher.backend.model.common;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.KSerializer;

public final class UsageReport$Activity$Companion {
    public UsageReport$Activity$Companion() {
    }

    /**
     * The marker is unused. UsageReport$Activity creates its Companion through this constructor,
     * passing null.
     */
    public UsageReport$Activity$Companion(DefaultConstructorMarker marker) {
    }

    /** Returns the one shared serializer. */
    public final KSerializer<UsageReport$Activity> serializer() {
        return UsageReport$Activity$$serializer.INSTANCE;
    }
}
