package dralalio.launcher.backend.model.common;

import java.util.Objects;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * One weather condition: its code, description and icon name.
 * Fields are in the serializer's element order.
 */
public final class WeatherCondition {
    public static final WeatherCondition$Companion Companion = new WeatherCondition$Companion(null);
    public final int id;
    public final String description;
    public final String icon;

    /** Used by the serializer: bit i of seen marks element i as read; an element not read takes its default. */
    public WeatherCondition(int seen, int id, String description, String icon) {
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, WeatherCondition$$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        this.description = description;
        this.icon = icon;
    }

    public WeatherCondition(int id, String description, String icon) {
        this.id = id;
        this.description = description;
        this.icon = icon;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WeatherCondition)) return false;
        WeatherCondition o = (WeatherCondition) other;
        return this.id == o.id
            && Objects.equals(this.description, o.description)
            && Objects.equals(this.icon, o.icon);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, description, icon);
    }

    @Override
    public String toString() {
        return "WeatherCondition(id=" + id + ", description=" + description + ", icon=" + icon + ")";
    }
}
