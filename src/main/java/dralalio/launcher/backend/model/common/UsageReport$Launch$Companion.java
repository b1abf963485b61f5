/*
 * Supplies the kotlinx.serialization serializer for UsageReport$Launch, and serializer() returns
 * the same shared instance on each call.
 */
package dralalio.launcher.backend.model.common;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.KSerializer;

public final class UsageReport$Launch$Companion {
    public UsageReport$Launch$Companion() {
    }

    /**
     * The marker argument is ignored, so this builds the same companion as the no-argument
     * constructor.
     */
    public UsageReport$Launch$Companion(DefaultConstructorMarker marker) {
    }

    /** Returns the one shared serializer. */
    public final KSerializer<UsageReport$Launch> serializer() {
        return UsageReport$Launch$$serializer.INSTANCE;
    }
}
