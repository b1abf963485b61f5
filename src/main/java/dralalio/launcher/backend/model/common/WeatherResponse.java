package dralalio.launcher.backend.model.common;

import java.util.Objects;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * The weather answer of the backend: when and for where it was made, by which provider, in which language.
 * Fields are in the serializer's element order.
 */
public final class WeatherResponse {
    public static final WeatherResponse$Companion Companion = new WeatherResponse$Companion(null);
    public final long timestamp;
    public final String provider;
    public final String lat;
    public final String lon;
    public final String lang;
    public final WeatherForecast forecast;

    /** Used by the serializer: bit i of seen marks element i as read; an element not read takes its default. */
    public WeatherResponse(int seen, long timestamp, String provider, String lat, String lon, String lang, WeatherForecast forecast) {
        if (63 != (seen & 63)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 63, WeatherResponse$$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.timestamp = timestamp;
        this.provider = provider;
        this.lat = lat;
        this.lon = lon;
        this.lang = lang;
        this.forecast = forecast;
    }

    public WeatherResponse(long timestamp, String provider, String lat, String lon, String lang, WeatherForecast forecast) {
        this.timestamp = timestamp;
        this.provider = provider;
        this.lat = lat;
        this.lon = lon;
        this.lang = lang;
        this.forecast = forecast;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WeatherResponse)) return false;
        WeatherResponse o = (WeatherResponse) other;
        return this.timestamp == o.timestamp
            && Objects.equals(this.provider, o.provider)
            && Objects.equals(this.lat, o.lat)
            && Objects.equals(this.lon, o.lon)
            && Objects.equals(this.lang, o.lang)
            && Objects.equals(this.forecast, o.forecast);
    }

    @Override
    public int hashCode() {
        return Objects.hash(timestamp, provider, lat, lon, lang, forecast);
    }

    @Override
    public String toString() {
        return "WeatherResponse(timestamp=" + timestamp + ", provider=" + provider + ", lat=" + lat + ", lon=" + lon + ", lang=" + lang + ", forecast=" + forecast + ")";
    }
}
