/*
 * Value object pairing an item id with its icon package, icon resource and launcher package;
 * equals, hashCode and toString all use these four final fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class Uploadable {

    public final int itemId;
    public final String iconPackageName;
    public final String iconResourceName;
    public final String launcherPackageName;

    public Uploadable(final int itemId, final String iconPackageName,
                      final String iconResourceName, final String launcherPackageName) {
        this.itemId = itemId;
        this.iconPackageName = iconPackageName;
        this.iconResourceName = iconResourceName;
        this.launcherPackageName = launcherPackageName;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof Uploadable)) return false;

        final Uploadable other = (Uploadable) o;
        if (this.itemId != other.itemId) return false;
        if (!Intrinsics.areEqual(this.iconPackageName, other.iconPackageName))
            return false;
        if (!Intrinsics.areEqual(this.iconResourceName, other.iconResourceName))
            return false;
        return Intrinsics.areEqual(this.launcherPackageName, other.launcherPackageName);
    }

    @Override
    public int hashCode() {
        int result = itemId * 31;
        int withIconPackage = (result + (this.iconPackageName == null ? 0 : this.iconPackageName.hashCode())) * 31;
        String resourceName = this.iconResourceName;
        int withResource = (withIconPackage + (resourceName == null ? 0 : resourceName.hashCode())) * 31;
        return launcherPackageName.hashCode() + withResource;
    }

    @Override
    public String toString() {
        return new StringBuilder("Uploadable(itemId=")
                .append(this.itemId).append(", iconIPPN=").append(this.iconPackageName)
                .append(", iconResourceName=").append(this.iconResourceName)
                .append(", launcherIPPN=").append(this.launcherPackageName).append(')').toString();
    }
}
