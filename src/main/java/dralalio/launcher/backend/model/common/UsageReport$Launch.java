/*
 * Holds one app-launch record of a usage report as an immutable value that compares and hashes by
 * all seven fields. The kotlinx.serialization decoder builds it through the constructor that takes
 * a bit mask of read elements. Other code builds it through the plain constructor.
 */
package dralalio.launcher.backend.model.common;

import java.util.Objects;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * One app launch of a usage report.
 * Fields are in the serializer's element order.
 */
public final class UsageReport$Launch {
    /**
     * Shared companion instance, created once when the class loads.
     */
    public static final UsageReport$Launch$Companion Companion = new UsageReport$Launch$Companion(null);
    public final String packageName;
    public final String className;
    public final int infoType;
    public final long time;
    public final int timeZoneOffset;
    public final int duration;
    public final int flags;

    /** Used by the serializer: bit i of seen marks element i as read; an element not read takes its default. */
    public UsageReport$Launch(int seen, String packageName, String className, int infoType, long time, int timeZoneOffset, int duration, int flags) {
        // The mask 127 has seven low bits set, one per field, so every element is required. For
        // example, seen = 63 gives 63 & 127 = 63, which is not 127, so decoding fails and reports
        // flags (element 6) as missing.
        if (127 != (seen & 127)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 127, UsageReport$Launch$$serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException always throws, so this line is never reached; it only
            // ends the branch for the compiler.
            throw null;
        }
        this.packageName = packageName;
        this.className = className;
        this.infoType = infoType;
        this.time = time;
        this.timeZoneOffset = timeZoneOffset;
        this.duration = duration;
        this.flags = flags;
    }

    /**
     * Stores the arguments without checks, so either string may be null.
     */
    public UsageReport$Launch(String packageName, String className, int infoType, long time, int timeZoneOffset, int duration, int flags) {
        this.packageName = packageName;
        this.className = className;
        this.infoType = infoType;
        this.time = time;
        this.timeZoneOffset = timeZoneOffset;
        this.duration = duration;
        this.flags = flags;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UsageReport$Launch)) return false;
        UsageReport$Launch o = (UsageReport$Launch) other;
        // Objects.equals lets two null names compare equal instead of throwing.
        return Objects.equals(this.packageName, o.packageName)
            && Objects.equals(this.className, o.className)
            && this.infoType == o.infoType
            && this.time == o.time
            && this.timeZoneOffset == o.timeZoneOffset
            && this.duration == o.duration
            && this.flags == o.flags;
    }

    @Override
    public int hashCode() {
        return Objects.hash(packageName, className, infoType, time, timeZoneOffset, duration, flags);
    }

    @Override
    public String toString() {
        return "UsageReport.Launch(packageName=" + packageName + ", className=" + className + ", infoType=" + infoType + ", time=" + time + ", timeZoneOffset=" + timeZoneOffset + ", duration=" + duration + ", flags=" + flags + ")";
    }
}
