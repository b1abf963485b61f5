/*
 * Supplies the kotlinx.serialization serializer for HourlyWeatherDataPoint, and serializer()
 * returns one shared instance on each call.
 */
package dralalio.launcher.backend.model.common;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.KSerializer;

public final class HourlyWeatherDataPoint$Companion {
    public HourlyWeatherDataPoint$Companion() {
    }

    /**
     * The marker argument is ignored. HourlyWeatherDataPoint builds its single Companion through
     * this constructor, passing null.
     */
    public HourlyWeatherDataPoint$Companion(DefaultConstructorMarker marker) {
    }

    /** Returns the one shared serializer. */
    public final KSerializer<HourlyWeatherDataPoint> serializer() {
        return HourlyWeatherDataPoint$$serializer.INSTANCE;
    }
}
