/*
 * Immutable record of one notification's metadata, exposed through NotificationInfo. Most getters
 * return a stored field, the boolean queries each test one bit of flags, and toPackageKey turns
 * the stored user serial number into a UserHandle through a UserCache. equals, hashCode and
 * toString cover all sixteen fields, so two entities are equal only when every field matches,
 * which lets instances act as map keys or set members.
 */
package app.core;

import android.os.UserHandle;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationEntity implements NotificationInfo {
    public final String key;
    public final String packageName;
    /**
     * A user serial number, not a UserHandle; toPackageKey resolves it when asked.
     */
    public final long user;
    public final long postTime;
    public final long referenceTime;
    public final long removalTime;
    public final int timeZoneOffset;
    public final String channelId;
    public final String parentChannelId;
    public final String channelName;
    public final int importance;
    /**
     * Boxed so it can be null; equals and hashCode treat null as its own value.
     */
    public final Integer userSentiment;
    public final int removeReason;
    public final String category;
    public final String shortcutId;
    /**
     * Bit set read by isBubble, isOngoing, isGroupSummary and isConversation; each tests its own
     * mask, so several can be true at once.
     */
    public final int flags;

    public NotificationEntity(
            String key,
            String packageName,
            long user,
            long postTime,
            long referenceTime,
            long removalTime,
            int timeZoneOffset,
            String channelId,
            String parentChannelId,
            String channelName,
            int importance,
            Integer userSentiment,
            int removeReason,
            String category,
            String shortcutId,
            int flags) {
        this.key = key;
        this.packageName = packageName;
        this.user = user;
        this.postTime = postTime;
        this.referenceTime = referenceTime;
        this.removalTime = removalTime;
        this.timeZoneOffset = timeZoneOffset;
        this.channelId = channelId;
        this.parentChannelId = parentChannelId;
        this.channelName = channelName;
        this.importance = importance;
        this.userSentiment = userSentiment;
        this.removeReason = removeReason;
        this.category = category;
        this.shortcutId = shortcutId;
        this.flags = flags;
    }

    @Override
    public boolean isBubble() {
        // True only when the 0x100 bit is set; comparing with 256, the mask's own value, is the
        // same as testing for non-zero. For flags 0x120 both this and isGroupSummary return true.
        return (flags & 0x100) == 256;
    }

    @Override
    public UserKey toPackageKey(UserCache userCache) {
        // The UserHandle is looked up on every call and never stored in this entity.
        UserHandle userHandle = userCache.getUserForSerialNumber(user);
        return new UserKey(packageName, userHandle);
    }

    @Override
    public boolean hasParentChannelId() {
        // Only presence is checked, so an empty string still counts as having a parent channel.
        return parentChannelId != null;
    }

    @Override
    public boolean isOngoing() {
        // Tests the lowest bit: flags 3 gives true, flags 2 gives false.
        return (flags & 1) == 1;
    }

    @Override
    public String getChannelId() {
        return channelId;
    }

    @Override
    public boolean isGroupSummary() {
        // Tests the 0x20 bit; flags 0x21 is both ongoing and a group summary.
        return (flags & 0x20) == 32;
    }

    @Override
    public CharSequence getChannelName() {
        return channelName;
    }

    @Override
    public boolean isConversation() {
        // Tests the 0x80 bit, independent of the 0x100 bit used by isBubble.
        return (flags & 0x80) == 128;
    }

    @Override
    public Integer getUserSentiment() {
        return userSentiment;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public int getImportance() {
        return importance;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also rejects null, and because the class is final no subclass can break
        // symmetry.
        if (!(other instanceof NotificationEntity)) {
            return false;
        }
        NotificationEntity entity = (NotificationEntity) other;
        // Intrinsics.areEqual is used for the reference fields, so null equals null here.
        if (!Intrinsics.areEqual(key, entity.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(packageName, entity.packageName)) {
            return false;
        }
        // Primitive fields compare with !=; the order of the checks only changes how soon a
        // mismatch returns.
        if (user != entity.user) {
            return false;
        }
        if (postTime != entity.postTime) {
            return false;
        }
        if (referenceTime != entity.referenceTime) {
            return false;
        }
        if (removalTime != entity.removalTime) {
            return false;
        }
        if (timeZoneOffset != entity.timeZoneOffset) {
            return false;
        }
        if (!Intrinsics.areEqual(channelId, entity.channelId)) {
            return false;
        }
        if (!Intrinsics.areEqual(parentChannelId, entity.parentChannelId)) {
            return false;
        }
        if (!Intrinsics.areEqual(channelName, entity.channelName)) {
            return false;
        }
        if (importance != entity.importance) {
            return false;
        }
        if (!Intrinsics.areEqual(userSentiment, entity.userSentiment)) {
            return false;
        }
        if (removeReason != entity.removeReason) {
            return false;
        }
        if (!Intrinsics.areEqual(category, entity.category)) {
            return false;
        }
        if (!Intrinsics.areEqual(shortcutId, entity.shortcutId)) {
            return false;
        }
        return flags == entity.flags;
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order with the usual 31 multiplier, the same fields
        // equals compares, so equal entities hash equally. key and packageName are hashed
        // directly, while the other reference fields add 0 when null.
        int result = key.hashCode();
        result = result * 31 + packageName.hashCode();
        // Long.hashCode mixes the high and low 32 bits, so timestamps that differ only above bit
        // 31 still change the hash.
        result = result * 31 + Long.hashCode(user);
        result = result * 31 + Long.hashCode(postTime);
        result = result * 31 + Long.hashCode(referenceTime);
        result = result * 31 + Long.hashCode(removalTime);
        result = result * 31 + Integer.hashCode(timeZoneOffset);
        result = result * 31 + (channelId == null ? 0 : channelId.hashCode());
        result = result * 31 + (parentChannelId == null ? 0 : parentChannelId.hashCode());
        result = result * 31 + (channelName == null ? 0 : channelName.hashCode());
        result = result * 31 + Integer.hashCode(importance);
        result = result * 31 + (userSentiment == null ? 0 : userSentiment.hashCode());
        result = result * 31 + Integer.hashCode(removeReason);
        result = result * 31 + (category == null ? 0 : category.hashCode());
        result = result * 31 + (shortcutId == null ? 0 : shortcutId.hashCode());
        result = result * 31 + Integer.hashCode(flags);
        return result;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order as name=value, and null fields print as null.
        return "NotificationEntity(" +
                "key=" + key + ", " +
                "packageName=" + packageName + ", " +
                "user=" + user + ", " +
                "postTime=" + postTime + ", " +
                "referenceTime=" + referenceTime + ", " +
                "removalTime=" + removalTime + ", " +
                "timeZoneOffset=" + timeZoneOffset + ", " +
                "channelId=" + channelId + ", " +
                "parentChannelId=" + parentChannelId + ", " +
                "channelName=" + channelName + ", " +
                "importance=" + importance + ", " +
                "userSentiment=" + userSentiment + ", " +
                "removeReason=" + removeReason + ", " +
                "category=" + category + ", " +
                "shortcutId=" + shortcutId + ", " +
                "flags=" + flags + ")";
    }
}
