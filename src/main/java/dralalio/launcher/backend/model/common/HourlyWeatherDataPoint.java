package dralalio.launcher.backend.model.common;

import java.util.List;
import java.util.Objects;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * One forecast hour: time, temperature, felt temperature, chance of precipitation and conditions.
 * Fields are in the serializer's element order.
 */
public final class HourlyWeatherDataPoint {
    public static final HourlyWeatherDataPoint$Companion Companion = new HourlyWeatherDataPoint$Companion(null);
    public final long dt;
    public final float temp;
    public final float feelsLike;
    public final float pop;
    public final List<WeatherCondition> weather;

    /** Used by the serializer: bit i of seen marks element i as read; an element not read takes its default. */
    public HourlyWeatherDataPoint(int seen, long dt, float temp, float feelsLike, float pop, List<WeatherCondition> weather) {
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, HourlyWeatherDataPoint$$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.dt = dt;
        this.temp = temp;
        this.feelsLike = feelsLike;
        this.pop = (seen & 8) == 0 ? 0.0f : pop;
        this.weather = (seen & 16) == 0 ? kotlin.collections.CollectionsKt.emptyList() : weather;
    }

    public HourlyWeatherDataPoint(long dt, float temp, float feelsLike, float pop, List<WeatherCondition> weather) {
        this.dt = dt;
        this.temp = temp;
        this.feelsLike = feelsLike;
        this.pop = pop;
        this.weather = weather;
    }

    /** The first of the conditions, the one shown; null when there are none. */
    public WeatherCondition mainCondition() {
        return weather == null || weather.isEmpty() ? null : weather.get(0);
    }

    /** The temperature (Celsius) in Fahrenheit. */
    public float imperialTemperature() {
        return app.core.TemperatureUnits.INSTANCE.celsiusToFahrenheit(temp);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HourlyWeatherDataPoint)) return false;
        HourlyWeatherDataPoint o = (HourlyWeatherDataPoint) other;
        return this.dt == o.dt
            && Float.compare(this.temp, o.temp) == 0
            && Float.compare(this.feelsLike, o.feelsLike) == 0
            && Float.compare(this.pop, o.pop) == 0
            && Objects.equals(this.weather, o.weather);
    }

    @Override
    public int hashCode() {
        return Objects.hash(dt, temp, feelsLike, pop, weather);
    }

    @Override
    public String toString() {
        return "HourlyWeatherDataPoint(dt=" + dt + ", temp=" + temp + ", feelsLike=" + feelsLike + ", pop=" + pop + ", weather=" + weather + ")";
    }
}
