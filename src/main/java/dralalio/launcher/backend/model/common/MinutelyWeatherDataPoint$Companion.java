/*
 * Supplies the kotlinx.serialization serializer for MinutelyWeatherDataPoint, and serializer()
 * returns the same shared instance on every call.
 */
package dralalio.launcher.backend.model.common;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.KSerializer;

public final class MinutelyWeatherDataPoint$Companion {
    public MinutelyWeatherDataPoint$Companion() {
    }

    /**
     * The marker is ignored. MinutelyWeatherDataPoint builds its Companion through this
     * constructor, passing null.
     */
    public MinutelyWeatherDataPoint$Companion(DefaultConstructorMarker marker) {
    }

    /** Returns the one shared serializer. */
    public final KSerializer<MinutelyWeatherDataPoint> serializer() {
        return MinutelyWeatherDataPoint$$serializer.INSTANCE;
    }
}
