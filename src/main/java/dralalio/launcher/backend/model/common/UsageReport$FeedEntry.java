/*
 * Holds one feed entry of a usage report, two names and four integers, decoded by
 * kotlinx.serialization. All six elements are required, and equals, hashCode and toString cover
 * every field.
 */
package dralalio.launcher.backend.model.common;

import java.util.Objects;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * One feed entry of a usage report.
 * Fields are in the serializer's element order.
 */
public final class UsageReport$FeedEntry {
    public static final UsageReport$FeedEntry$Companion Companion = new UsageReport$FeedEntry$Companion(null);
    public final String packageName;
    public final String className;
    public final int infoType;
    public final int feedType;
    public final int feedGroup;
    public final int flags;

    /** Used by the serializer: bit i of seen marks element i as read; an element not read takes its default. */
    public UsageReport$FeedEntry(int seen, String packageName, String className, int infoType, int feedType, int feedGroup, int flags) {
        // Mask 63 is bits 0 to 5, one per element. For example, seen = 31 lacks bit 5, flags, so
        // 31 & 63 = 31 and the missing-field exception is raised instead of filling a default.
        if (63 != (seen & 63)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 63, UsageReport$FeedEntry$$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.packageName = packageName;
        this.className = className;
        this.infoType = infoType;
        this.feedType = feedType;
        this.feedGroup = feedGroup;
        this.flags = flags;
    }

    /**
     * Takes the values as given, and packageName and className are not checked for null here.
     */
    public UsageReport$FeedEntry(String packageName, String className, int infoType, int feedType, int feedGroup, int flags) {
        this.packageName = packageName;
        this.className = className;
        this.infoType = infoType;
        this.feedType = feedType;
        this.feedGroup = feedGroup;
        this.flags = flags;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UsageReport$FeedEntry)) return false;
        UsageReport$FeedEntry o = (UsageReport$FeedEntry) other;
        // The two names go through Objects.equals, so two entries whose names are both null still
        // match, while the four integers compare with ==.
        return Objects.equals(this.packageName, o.packageName)
            && Objects.equals(this.className, o.className)
            && this.infoType == o.infoType
            && this.feedType == o.feedType
            && this.feedGroup == o.feedGroup
            && this.flags == o.flags;
    }

    @Override
    public int hashCode() {
        // Objects.hash over the same six fields keeps hashCode in step with equals, and a null
        // name adds 0 to the hash.
        return Objects.hash(packageName, className, infoType, feedType, feedGroup, flags);
    }

    @Override
    public String toString() {
        return "UsageReport.FeedEntry(packageName=" + packageName + ", className=" + className + ", infoType=" + infoType + ", feedType=" + feedType + ", feedGroup=" + feedGroup + ", flags=" + flags + ")";
    }
}
