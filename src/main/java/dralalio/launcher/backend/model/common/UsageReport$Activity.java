/*
 * Holds one activity entry of a usage report as five plain numbers decoded by
 * kotlinx.serialization. Every element is required, so no field has a default, and equals,
 * hashCode and toString cover all five fields.
 */
package dralalio.launcher.backend.model.common;

import java.util.Objects;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * One activity period of a usage report.
 * Fields are in the serializer's element order.
 */
public final class UsageReport$Activity {
    public static final UsageReport$Activity$Companion Companion = new UsageReport$Activity$Companion(null);
    public final int type;
    public final long startTime;
    public final long duration;
    public final int timeZoneOffset;
    public final int flags;

    /** Used by the serializer: bit i of seen marks element i as read; an element not read takes its default. */
    public UsageReport$Activity(int seen, int type, long startTime, long duration, int timeZoneOffset, int flags) {
        // Mask 31 covers all five elements. For example, seen = 15 (binary 01111) lacks bit 4,
        // flags, so 15 & 31 = 15 and decoding fails with the missing-field exception rather than
        // setting flags to 0.
        if (31 != (seen & 31)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 31, UsageReport$Activity$$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.type = type;
        this.startTime = startTime;
        this.duration = duration;
        this.timeZoneOffset = timeZoneOffset;
        this.flags = flags;
    }

    /**
     * Builds an activity directly from the given numbers, without the mask check.
     */
    public UsageReport$Activity(int type, long startTime, long duration, int timeZoneOffset, int flags) {
        this.type = type;
        this.startTime = startTime;
        this.duration = duration;
        this.timeZoneOffset = timeZoneOffset;
        this.flags = flags;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UsageReport$Activity)) return false;
        UsageReport$Activity o = (UsageReport$Activity) other;
        // All five fields are primitives, so == compares them by value.
        return this.type == o.type
            && this.startTime == o.startTime
            && this.duration == o.duration
            && this.timeZoneOffset == o.timeZoneOffset
            && this.flags == o.flags;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, startTime, duration, timeZoneOffset, flags);
    }

    @Override
    public String toString() {
        // The text uses the dotted name UsageReport.Activity, not the class's $ name.
        return "UsageReport.Activity(type=" + type + ", startTime=" + startTime + ", duration=" + duration + ", timeZoneOffset=" + timeZoneOffset + ", flags=" + flags + ")";
    }
}
