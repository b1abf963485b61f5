package dralalio.launcher.backend.model.common;

import java.util.List;
import java.util.Objects;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Current conditions of a forecast: time (epoch seconds), temperature, felt temperature and the conditions.
 * Fields are in the serializer's element order.
 */
public final class CurrentWeatherDataPoint {
    public static final CurrentWeatherDataPoint$Companion Companion = new CurrentWeatherDataPoint$Companion(null);
    public final long dt;
    public final float temp;
    public final float feelsLike;
    public final List<WeatherCondition> weather;

    /** Used by the serializer: bit i of seen marks element i as read; an element not read takes its default. */
    public CurrentWeatherDataPoint(int seen, long dt, float temp, float feelsLike, List<WeatherCondition> weather) {
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, CurrentWeatherDataPoint$$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.dt = dt;
        this.temp = temp;
        this.feelsLike = feelsLike;
        this.weather = (seen & 8) == 0 ? kotlin.collections.CollectionsKt.emptyList() : weather;
    }

    public CurrentWeatherDataPoint(long dt, float temp, float feelsLike, List<WeatherCondition> weather) {
        this.dt = dt;
        this.temp = temp;
        this.feelsLike = feelsLike;
        this.weather = weather;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CurrentWeatherDataPoint)) return false;
        CurrentWeatherDataPoint o = (CurrentWeatherDataPoint) other;
        return this.dt == o.dt
            && Float.compare(this.temp, o.temp) == 0
            && Float.compare(this.feelsLike, o.feelsLike) == 0
            && Objects.equals(this.weather, o.weather);
    }

    @Override
    public int hashCode() {
        return Objects.hash(dt, temp, feelsLike, weather);
    }

    @Override
    public String toString() {
        return "CurrentWeatherDataPoint(dt=" + dt + ", temp=" + temp + ", feelsLike=" + feelsLike + ", weather=" + weather + ")";
    }
}
