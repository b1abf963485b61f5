/*
 * Companion of CurrentWeatherDataPoint whose serializer() returns the shared serializer instance;
 * the marker constructor differs from the other only in signature.
 */
package dralalio.launcher.backend.model.common;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.KSerializer;

public final class CurrentWeatherDataPoint$Companion {
    public CurrentWeatherDataPoint$Companion() {
    }

    public CurrentWeatherDataPoint$Companion(DefaultConstructorMarker marker) {
    }

    /** Returns the one shared serializer. */
    public final KSerializer<CurrentWeatherDataPoint> serializer() {
        return CurrentWeatherDataPoint$$serializer.INSTANCE;
    }
}
