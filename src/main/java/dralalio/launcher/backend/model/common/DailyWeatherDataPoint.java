package dralalio.launcher.backend.model.common;

import java.util.List;
import java.util.Objects;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * One forecast day: time, sun times, temperatures, chance of precipitation and conditions.
 * Fields are in the serializer's element order.
 */
public final class DailyWeatherDataPoint {
    public static final DailyWeatherDataPoint$Companion Companion = new DailyWeatherDataPoint$Companion(null);
    public final long dt;
    public final long sunrise;
    public final long sunset;
    public final DailyTemperatures temp;
    public final float pop;
    public final List<WeatherCondition> weather;

    /** Used by the serializer: bit i of seen marks element i as read; an element not read takes its default. */
    public DailyWeatherDataPoint(int seen, long dt, long sunrise, long sunset, DailyTemperatures temp, float pop, List<WeatherCondition> weather) {
        if (9 != (seen & 9)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 9, DailyWeatherDataPoint$$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.dt = dt;
        this.sunrise = (seen & 2) == 0 ? 0L : sunrise;
        this.sunset = (seen & 4) == 0 ? 0L : sunset;
        this.temp = temp;
        this.pop = (seen & 16) == 0 ? 0.0f : pop;
        this.weather = (seen & 32) == 0 ? kotlin.collections.CollectionsKt.emptyList() : weather;
    }

    public DailyWeatherDataPoint(long dt, long sunrise, long sunset, DailyTemperatures temp, float pop, List<WeatherCondition> weather) {
        this.dt = dt;
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.temp = temp;
        this.pop = pop;
        this.weather = weather;
    }

    /** The first of the conditions, the one shown; null when there are none. */
    public WeatherCondition mainCondition() {
        return weather == null || weather.isEmpty() ? null : weather.get(0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DailyWeatherDataPoint)) return false;
        DailyWeatherDataPoint o = (DailyWeatherDataPoint) other;
        return this.dt == o.dt
            && this.sunrise == o.sunrise
            && this.sunset == o.sunset
            && Objects.equals(this.temp, o.temp)
            && Float.compare(this.pop, o.pop) == 0
            && Objects.equals(this.weather, o.weather);
    }

    @Override
    public int hashCode() {
        return Objects.hash(dt, sunrise, sunset, temp, pop, weather);
    }

    @Override
    public String toString() {
        return "DailyWeatherDataPoint(dt=" + dt + ", sunrise=" + sunrise + ", sunset=" + sunset + ", temp=" + temp + ", pop=" + pop + ", weather=" + weather + ")";
    }
}
