package dralalio.launcher.backend.model.common;

import java.util.Objects;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * One forecast minute: time and precipitation.
 * Fields are in the serializer's element order.
 */
public final class MinutelyWeatherDataPoint {
    public static final MinutelyWeatherDataPoint$Companion Companion = new MinutelyWeatherDataPoint$Companion(null);
    public final long dt;
    public final float precipitation;

    /** Used by the serializer: bit i of seen marks element i as read; an element not read takes its default. */
    public MinutelyWeatherDataPoint(int seen, long dt, float precipitation) {
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, MinutelyWeatherDataPoint$$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.dt = dt;
        this.precipitation = (seen & 2) == 0 ? 0.0f : precipitation;
    }

    public MinutelyWeatherDataPoint(long dt, float precipitation) {
        this.dt = dt;
        this.precipitation = precipitation;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MinutelyWeatherDataPoint)) return false;
        MinutelyWeatherDataPoint o = (MinutelyWeatherDataPoint) other;
        return this.dt == o.dt
            && Float.compare(this.precipitation, o.precipitation) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(dt, precipitation);
    }

    @Override
    public String toString() {
        return "MinutelyWeatherDataPoint(dt=" + dt + ", precipitation=" + precipitation + ")";
    }
}
