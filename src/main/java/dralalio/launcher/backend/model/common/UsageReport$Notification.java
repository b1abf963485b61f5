/*
 * Holds one notification record of a usage report as an immutable value, with equality over all
 * nine fields. The serializer decodes it through the masked constructor, which requires every
 * element. Callers build it directly through the plain constructor.
 */
package dralalio.launcher.backend.model.common;

import java.util.Objects;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * One notification of a usage report.
 * Fields are in the serializer's element order.
 */
public final class UsageReport$Notification {
    public static final UsageReport$Notification$Companion Companion = new UsageReport$Notification$Companion(null);
    public final String packageName;
    public final long postTime;
    public final long removalTime;
    public final int timeZoneOffset;
    public final int removeReason;
    public final String category;
    /**
     * The only boxed field, so it alone among the numbers can be null. equals and hashCode treat
     * two nulls as the same value.
     */
    public final Integer userSentiment;
    public final int importance;
    public final int flags;

    /** Used by the serializer: bit i of seen marks element i as read; an element not read takes its default. */
    public UsageReport$Notification(int seen, String packageName, long postTime, long removalTime, int timeZoneOffset, int removeReason, String category, Integer userSentiment, int importance, int flags) {
        // The mask 511 has nine bits set, so all nine elements must be read, even the nullable
        // category and userSentiment, which may be present but null. For example, seen = 255 gives
        // 255 & 511 = 255, so flags (element 8) is reported missing.
        if (511 != (seen & 511)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 511, UsageReport$Notification$$serializer.INSTANCE.getDescriptor());
            // Never reached, because the call above always throws.
            throw null;
        }
        this.packageName = packageName;
        this.postTime = postTime;
        this.removalTime = removalTime;
        this.timeZoneOffset = timeZoneOffset;
        this.removeReason = removeReason;
        this.category = category;
        this.userSentiment = userSentiment;
        this.importance = importance;
        this.flags = flags;
    }

    /**
     * Takes the values as given, with no mask and no checks.
     */
    public UsageReport$Notification(String packageName, long postTime, long removalTime, int timeZoneOffset, int removeReason, String category, Integer userSentiment, int importance, int flags) {
        this.packageName = packageName;
        this.postTime = postTime;
        this.removalTime = removalTime;
        this.timeZoneOffset = timeZoneOffset;
        this.removeReason = removeReason;
        this.category = category;
        this.userSentiment = userSentiment;
        this.importance = importance;
        this.flags = flags;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UsageReport$Notification)) return false;
        UsageReport$Notification o = (UsageReport$Notification) other;
        // Strings and the boxed sentiment use Objects.equals, which is null-safe. The primitives
        // use ==.
        return Objects.equals(this.packageName, o.packageName)
            && this.postTime == o.postTime
            && this.removalTime == o.removalTime
            && this.timeZoneOffset == o.timeZoneOffset
            && this.removeReason == o.removeReason
            && Objects.equals(this.category, o.category)
            && Objects.equals(this.userSentiment, o.userSentiment)
            && this.importance == o.importance
            && this.flags == o.flags;
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, so equal records always hash alike.
        return Objects.hash(packageName, postTime, removalTime, timeZoneOffset, removeReason, category, userSentiment, importance, flags);
    }

    @Override
    public String toString() {
        return "UsageReport.Notification(packageName=" + packageName + ", postTime=" + postTime + ", removalTime=" + removalTime + ", timeZoneOffset=" + timeZoneOffset + ", removeReason=" + removeReason + ", category=" + category + ", userSentiment=" + userSentiment + ", importance=" + importance + ", flags=" + flags + ")";
    }
}
