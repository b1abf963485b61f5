/*
 * Hands Java callers the one WeatherResponse serializer through the companion stored in
 * WeatherResponse's static field.
 */
package dralalio.launcher.backend.model.common;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.KSerializer;

public final class WeatherResponse$Companion {
    public WeatherResponse$Companion() {
    }

    public WeatherResponse$Companion(DefaultConstructorMarker marker) {
    }

    /** Returns the one shared serializer. */
    public final KSerializer<WeatherResponse> serializer() {
        return WeatherResponse$$serializer.INSTANCE;
    }
}
