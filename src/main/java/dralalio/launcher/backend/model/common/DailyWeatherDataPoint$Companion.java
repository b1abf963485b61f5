/*
 * Supplies the kotlinx.serialization serializer for DailyWeatherDataPoint, and serializer()
 * returns the same shared instance on every call.
 */
package dralalio.launcher.backend.model.common;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.KSerializer;

public final class DailyWeatherDataPoint$Companion {
    public DailyWeatherDataPoint$Companion() {
    }

    /**
     * The marker is ignored. DailyWeatherDataPoint creates its Companion field through this
     * constructor, passing null.
     */
    public DailyWeatherDataPoint$Companion(DefaultConstructorMarker marker) {
    }

    /** Returns the one shared serializer. */
    public final KSerializer<DailyWeatherDataPoint> serializer() {
        return DailyWeatherDataPoint$$serializer.INSTANCE;
    }
}
