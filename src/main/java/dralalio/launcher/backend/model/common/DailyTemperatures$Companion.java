/*
 * Companion of DailyTemperatures whose serializer() returns the shared serializer instance; both
 * constructors do nothing.
 */
package dralalio.launcher.backend.model.common;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.KSerializer;

public final class DailyTemperatures$Companion {
    public DailyTemperatures$Companion() {
    }

    public DailyTemperatures$Companion(DefaultConstructorMarker marker) {
    }

    /** Returns the one shared serializer. */
    public final KSerializer<DailyTemperatures> serializer() {
        return DailyTemperatures$$serializer.INSTANCE;
    }
}
