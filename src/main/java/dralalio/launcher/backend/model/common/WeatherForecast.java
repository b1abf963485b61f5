/*
 * Holds a decoded forecast as an immutable value. The current point is required, and the three
 * point lists are optional. The masked constructor used by the serializer puts an empty list in
 * place of any list that was not read. The plain constructor stores what it is given.
 */
package dralalio.launcher.backend.model.common;

import java.util.List;
import java.util.Objects;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * A forecast: current conditions plus the minutely, hourly and daily points.
 * Fields are in the serializer's element order.
 */
public final class WeatherForecast {
    public static final WeatherForecast$Companion Companion = new WeatherForecast$Companion(null);
    public final CurrentWeatherDataPoint current;
    public final List<MinutelyWeatherDataPoint> minutely;
    public final List<HourlyWeatherDataPoint> hourly;
    public final List<DailyWeatherDataPoint> daily;

    /** Used by the serializer: bit i of seen marks element i as read; an element not read takes its default. */
    public WeatherForecast(int seen, CurrentWeatherDataPoint current, List<MinutelyWeatherDataPoint> minutely, List<HourlyWeatherDataPoint> hourly, List<DailyWeatherDataPoint> daily) {
        // Only bit 0, the current point, is required. The lists have defaults, so their bits are
        // checked one by one below.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, WeatherForecast$$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.current = current;
        // Bits 1, 2 and 3 mark the minutely, hourly and daily lists. For example, seen = 11
        // (binary 1011) keeps minutely and daily but sets hourly to an empty list.
        this.minutely = (seen & 2) == 0 ? kotlin.collections.CollectionsKt.emptyList() : minutely;
        this.hourly = (seen & 4) == 0 ? kotlin.collections.CollectionsKt.emptyList() : hourly;
        this.daily = (seen & 8) == 0 ? kotlin.collections.CollectionsKt.emptyList() : daily;
    }

    /**
     * No defaults here, so a null list is kept as null.
     */
    public WeatherForecast(CurrentWeatherDataPoint current, List<MinutelyWeatherDataPoint> minutely, List<HourlyWeatherDataPoint> hourly, List<DailyWeatherDataPoint> daily) {
        this.current = current;
        this.minutely = minutely;
        this.hourly = hourly;
        this.daily = daily;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WeatherForecast)) return false;
        WeatherForecast o = (WeatherForecast) other;
        // List equality is element by element. A list that was missing and decoded as empty
        // therefore equals an explicitly empty one.
        return Objects.equals(this.current, o.current)
            && Objects.equals(this.minutely, o.minutely)
            && Objects.equals(this.hourly, o.hourly)
            && Objects.equals(this.daily, o.daily);
    }

    @Override
    public int hashCode() {
        return Objects.hash(current, minutely, hourly, daily);
    }

    @Override
    public String toString() {
        return "WeatherForecast(current=" + current + ", minutely=" + minutely + ", hourly=" + hourly + ", daily=" + daily + ")";
    }
}
