/*
 * Hands Java callers the one WeatherForecast serializer through the companion stored in
 * WeatherForecast's static field.
 */
package dralalio.launcher.backend.model.common;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.KSerializer;

public final class WeatherForecast$Companion {
    public WeatherForecast$Companion() {
    }

    public WeatherForecast$Companion(DefaultConstructorMarker marker) {
    }

    /** Returns the one shared serializer. */
    public final KSerializer<WeatherForecast> serializer() {
        return WeatherForecast$$serializer.INSTANCE;
    }
}
