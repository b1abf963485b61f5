/*
 * Value object describing one custom icon choice for a launcher item: which item, which icon
 * package and resource, which launcher package, plus flags, a suggestion index and a version. The
 * final fields drive equals, hashCode and toString. iconData and iconDataSize are mutable and left
 * out of all three, so filling in the icon bytes later never changes equality or the hash.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class CustomIconEntity {

    public byte[] iconData;
    public int iconDataSize;
    public final AddedItem infoId;
    public final int flags;
    public final String iconPackageName;
    public final String iconResourceName;
    public final String launcherPackageName;
    public final int suggestionIndex;
    public final int version;

    public CustomIconEntity(AddedItem infoId, int flags, String iconPackageName,
                     String iconResourceName, String launcherPackageName,
                     int suggestionIndex, int version) {
        this.infoId = infoId;
        this.flags = flags;
        this.iconPackageName = iconPackageName;
        this.iconResourceName = iconResourceName;
        this.launcherPackageName = launcherPackageName;
        this.suggestionIndex = suggestionIndex;
        this.version = version;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof CustomIconEntity)) return false;

        final CustomIconEntity other = (CustomIconEntity) o;
        if (!Intrinsics.areEqual(this.infoId, other.infoId)) return false;
        if (this.flags != other.flags) return false;
        if (!Intrinsics.areEqual(this.iconPackageName, other.iconPackageName))
            return false;
        if (!Intrinsics.areEqual(this.iconResourceName, other.iconResourceName))
            return false;
        if (!Intrinsics.areEqual(this.launcherPackageName, other.launcherPackageName))
            return false;
        if (this.suggestionIndex != other.suggestionIndex) return false;
        return this.version == other.version;
    }

    @Override
    public int hashCode() {
        int result = (infoId.getId() * 31 + flags) * 31;
        int withIconPackage = (result + (this.iconPackageName == null ? 0 : this.iconPackageName.hashCode())) * 31;
        String resourceName = this.iconResourceName;
        int withResource = (withIconPackage + (resourceName == null ? 0 : resourceName.hashCode())) * 31;
        return ((withResource + (this.launcherPackageName == null ? 0 : this.launcherPackageName.hashCode())) * 31 + suggestionIndex) * 31 + version;
    }

    @Override
    public String toString() {
        return new StringBuilder("CustomIconEntity(infoId=")
                .append(this.infoId).append(", flags=").append(this.flags)
                .append(", iconIPPN=").append(this.iconPackageName)
                .append(", iconResourceName=").append(this.iconResourceName)
                .append(", launcherIPPN=").append(this.launcherPackageName)
                .append(", suggestionIndex=").append(this.suggestionIndex)
                .append(", version=").append(this.version).append(')').toString();
    }
}
