/*
 * Immutable value holding the six float temperatures of one forecast day, built directly or by the
 * serializer with a bitmask of read elements. Equality compares each float with Float.compare, and
 * hashing boxes the same six values.
 */
package dralalio.launcher.backend.model.common;

import java.util.Objects;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * The temperatures of one forecast day.
 * Fields are in the serializer's element order.
 */
public final class DailyTemperatures {
    public static final DailyTemperatures$Companion Companion = new DailyTemperatures$Companion(null);
    public final float day;
    public final float min;
    public final float max;
    public final float night;
    public final float eve;
    public final float morn;

    /** Used by the serializer: bit i of seen marks element i as read; an element not read takes its default. */
    public DailyTemperatures(int seen, float day, float min, float max, float night, float eve, float morn) {
        // Mask 63 covers bits 0 to 5, so all six elements are required and none has a default. For
        // example, seen = 31 (morn missing) gives 31 & 63 = 31, which is not 63, so decoding
        // fails.
        if (63 != (seen & 63)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 63, DailyTemperatures$$serializer.INSTANCE.getDescriptor());
            // Never reached, because the call above always throws.
            throw null;
        }
        this.day = day;
        this.min = min;
        this.max = max;
        this.night = night;
        this.eve = eve;
        this.morn = morn;
    }

    public DailyTemperatures(float day, float min, float max, float night, float eve, float morn) {
        this.day = day;
        this.min = min;
        this.max = max;
        this.night = night;
        this.eve = eve;
        this.morn = morn;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DailyTemperatures)) return false;
        DailyTemperatures o = (DailyTemperatures) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, unlike ==.
        return Float.compare(this.day, o.day) == 0
            && Float.compare(this.min, o.min) == 0
            && Float.compare(this.max, o.max) == 0
            && Float.compare(this.night, o.night) == 0
            && Float.compare(this.eve, o.eve) == 0
            && Float.compare(this.morn, o.morn) == 0;
    }

    @Override
    public int hashCode() {
        // Boxed Float hashes follow the same equality as Float.compare, so equal objects get equal
        // hash codes.
        return Objects.hash(day, min, max, night, eve, morn);
    }

    @Override
    public String toString() {
        return "DailyTemperatures(day=" + day + ", min=" + min + ", max=" + max + ", night=" + night + ", eve=" + eve + ", morn=" + morn + ")";
    }
}
