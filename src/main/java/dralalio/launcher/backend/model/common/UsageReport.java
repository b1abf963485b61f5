/*
 * Holds one usage report: an id, a version code, three long timestamps, a time-zone offset, flags
 * and five lists of entry records. The fields are public and final, and either constructor sets
 * all of them. The constructor taking a seen mask is the one UsageReport$$serializer calls; it
 * throws unless all twelve mask bits are set. The plain constructor stores its arguments without
 * checks. equals, hashCode and toString each cover all twelve fields in declaration order. The
 * static Companion supplies the serializer.
 */
package dralalio.launcher.backend.model.common;


import java.util.List;
import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class UsageReport {
    /**
     * Element 0 in the serializer; the remaining fields follow in the same order as indices 1 to
     * 11.
     */
    public final UUID usageId;
    public final int versionCode;
    public final long uploadTime;
    public final long startTime;
    public final long endTime;
    public final int timeZoneOffset;
    public final int flags;
    public final List<UsageReport$FeedEntry> feedEntries;
    public final List<UsageReport$Launch> launches;
    public final List<UsageReport$Notification> notifications;
    public final List<UsageReport$Activity> activities;
    public final List<UsageReport$SurveyResult> surveyResults;

    // Used by the serializer: seen holds one bit per decoded field, and all twelve fields are required.
    public UsageReport(final int seen, final UUID usageId, final int versionCode, final long uploadTime, final long startTime, final long endTime, final int timeZoneOffset, final int flags, final List feedEntries, final List launches, final List notifications, final List activities, final List surveyResults) {
        // Only bits 0 to 11 are compared, because seen & 0xfff drops any higher bits. For example,
        // if endTime was never read, seen is 4095 - 16 = 4079 and the check fails.
        if (4095 != (seen & 0xfff)) {
            // Throws the library's missing-field exception, built from the seen mask, the required
            // mask and the descriptor. The mask and descriptor show which elements were absent.
            PluginExceptionsKt.throwMissingFieldException(seen, 4095, UsageReport$$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.usageId = usageId;
        this.versionCode = versionCode;
        this.uploadTime = uploadTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.timeZoneOffset = timeZoneOffset;
        this.flags = flags;
        this.feedEntries = feedEntries;
        this.launches = launches;
        this.notifications = notifications;
        this.activities = activities;
        this.surveyResults = surveyResults;
    }

    /**
     * Performs no checks; each argument, including each list reference, is stored as given.
     */
    public UsageReport(final UUID usageId, final int versionCode, final long uploadTime, final long startTime, final long endTime, final int timeZoneOffset, final int flags, final List<UsageReport$FeedEntry> feedEntries, final List<UsageReport$Launch> launches, final List<UsageReport$Notification> notifications, final List<UsageReport$Activity> activities, final List<UsageReport$SurveyResult> surveyResults) {
        this.usageId = usageId;
        this.versionCode = versionCode;
        this.uploadTime = uploadTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.timeZoneOffset = timeZoneOffset;
        this.flags = flags;
        this.feedEntries = feedEntries;
        this.launches = launches;
        this.notifications = notifications;
        this.activities = activities;
        this.surveyResults = surveyResults;
    }

    @Override
    public boolean equals(final Object o) {
        // Two references to the same report are equal without comparing any fields.
        if (this == o) {
            return true;
        }
        if (!(o instanceof UsageReport)) {
            return false;
        }
        UsageReport usageReport = (UsageReport) o;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals. Object and
        // list fields go through it, while primitive fields are compared with !=.
        if (!Intrinsics.areEqual(this.usageId, usageReport.usageId)) {
            return false;
        }
        if (this.versionCode != usageReport.versionCode) {
            return false;
        }
        if (this.uploadTime != usageReport.uploadTime) {
            return false;
        }
        if (this.startTime != usageReport.startTime) {
            return false;
        }
        if (this.endTime != usageReport.endTime) {
            return false;
        }
        if (this.timeZoneOffset != usageReport.timeZoneOffset) {
            return false;
        }
        if (this.flags != usageReport.flags) {
            return false;
        }
        // List equality is element by element and in order, so it relies on the entry types' own
        // equals.
        if (!Intrinsics.areEqual(this.feedEntries, usageReport.feedEntries)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.launches, usageReport.launches)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.notifications, usageReport.notifications)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.activities, usageReport.activities)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.surveyResults, usageReport.surveyResults)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result;
        // Each field is folded in with the usual multiply-by-31 pattern, in the same order as
        // equals.
        result = this.usageId.hashCode() * 31;
        result = (result + this.versionCode) * 31;
        long uploadBits = this.uploadTime;
        // A long is folded to an int by XOR of its high and low 32 bits. For example, uploadTime
        // 4294967298 (2^32 + 2) gives 1 ^ 2 = 3.
        result = (result + (int) (uploadBits ^ (uploadBits >>> 32))) * 31;
        long startBits = this.startTime;
        // startTime is folded in and multiplied by 31, then endTime is folded and added. The next
        // line multiplies by 31 before adding timeZoneOffset, so the pattern stays the same as the
        // other fields.
        result = ((result + (int) (startBits ^ (startBits >>> 32))) * 31) + (int) (this.endTime ^ (this.endTime >>> 32));
        result = (result * 31) + this.timeZoneOffset;
        result = (result * 31) + this.flags;
        // The list hash codes depend on each element's hashCode and on element order.
        result = (result * 31) + this.feedEntries.hashCode();
        result = (result * 31) + this.launches.hashCode();
        result = (result * 31) + this.notifications.hashCode();
        result = (result * 31) + this.activities.hashCode();
        result = (result * 31) + this.surveyResults.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Lists are appended through their own toString, so each entry appears as its type formats
        // it.
        return new StringBuilder("UsageReport(usageId=").append(this.usageId).append(", versionCode=").append(this.versionCode).append(", uploadTime=").append(this.uploadTime).append(", startTime=").append(this.startTime).append(", endTime=").append(this.endTime).append(", timeZoneOffset=").append(this.timeZoneOffset).append(", flags=").append(this.flags).append(", feedEntries=").append(this.feedEntries).append(", launches=").append(this.launches).append(", notifications=").append(this.notifications).append(", activities=").append(this.activities).append(", surveyResults=").append(this.surveyResults).append(')').toString();
    }

    /**
     * Static instance; its serializer() returns UsageReport$$serializer.INSTANCE.
     */
    public static final UsageReport$Companion Companion = new UsageReport$Companion(null);
}
