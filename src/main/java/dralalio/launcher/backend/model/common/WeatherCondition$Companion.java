package dralalio.launcher.backend.model.common;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.KSerializer;

/**
 * Hands Java callers the one WeatherCondition serializer through the companion stored in
 * WeatherCondition's static field.
 */
public final class WeatherCondition$Companion {
    public WeatherCondition$Companion() {
    }

    public WeatherCondition$Companion(DefaultConstructorMarker marker) {
    }

    /** Returns the one shared serializer. */
    public final KSerializer<WeatherCondition> serializer() {
        return WeatherCondition$$serializer.INSTANCE;
    }
}
