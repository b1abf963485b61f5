/*
 * Immutable record of one activity: a type, a start time, a duration, a time zone offset and
 * flags, with equality and hashing based on all five values. The convenience constructor turns a
 * start/end pair into a duration and takes the offset from the component's time zone info, then
 * delegates to the five-field constructor that just stores them.
 */
package app.core;

public final class ActivityEntity {
    public final long durationMillis;
    public final int flags;
    public final long startTimeMillis;
    public final int timeZoneOffset;
    public final int type;
    public static final ActivityEntityCompanion Companion = new ActivityEntityCompanion();

    // Bit 0x10 of defaultsMask means no flags were given, so flags becomes 0.
    public ActivityEntity(AppComponent component, int type, long startTimeMillis, long endTimeMillis, int flags, int defaultsMask) {
        // Duration is end minus start; for example, a start of 1000 and an end of 4000 give a
        // durationMillis of 3000.
        this(type, startTimeMillis, endTimeMillis - startTimeMillis, component.timeZoneInfo().timeZoneOffset,
                (defaultsMask & 0x10) != 0 ? 0 : flags);
    }

    public ActivityEntity(int type, long startTimeMillis, long durationMillis, int timeZoneOffset, int flags) {
        this.type = type;
        this.startTimeMillis = startTimeMillis;
        this.durationMillis = durationMillis;
        this.timeZoneOffset = timeZoneOffset;
        this.flags = flags;
    }

    @Override
    public String toString() {
        return "ActivityEntity(type=" + this.type + ", startTimeMillis=" + this.startTimeMillis + ", durationMillis=" + this.durationMillis + ", timeZoneOffset=" + this.timeZoneOffset + ", flags=" + this.flags + ')';
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActivityEntity)) {
            return false;
        }
        ActivityEntity activityEntity = (ActivityEntity) other;
        // All five fields must match, and hashCode below folds in the same five with the factor
        // 31, so equal entities also hash equally.
        return this.type == activityEntity.type && this.startTimeMillis == activityEntity.startTimeMillis && this.durationMillis == activityEntity.durationMillis && this.timeZoneOffset == activityEntity.timeZoneOffset && this.flags == activityEntity.flags;
    }

    @Override
    public int hashCode() {
        return (((((((this.type * 31) + Long.hashCode(this.startTimeMillis)) * 31) + Long.hashCode(this.durationMillis)) * 31) + this.timeZoneOffset) * 31) + Integer.hashCode(this.flags);
    }
}
