/*
 * Holds one custom icon assignment as five immutable string fields, with value equality and
 * hashing over all five. Deserialization builds instances through the mask-checking constructor,
 * while other code can use the plain five-argument one. The static Companion gives access to the
 * serializer.
 */
package dralalio.launcher.backend.model.common;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class CustomIconInfo {
    public static final CustomIconInfo$Companion Companion = new CustomIconInfo$Companion(null);
    public final String appPackageName;
    public final String appClassName;
    public final String iconIPPN;
    public final String iconResourceName;
    public final String launcherIPPN;

    // Used by the serializer; every bit of the mask marks a field that was present.
    public CustomIconInfo(
            final int seenFields,
            final String appPackageName,
            final String appClassName,
            final String iconIPPN,
            final String iconResourceName,
            final String launcherIPPN) {

        // Only the low five bits are tested, one per field. For example, a mask of 0x1b (27) lacks
        // bit 2, iconIPPN, so 27 != 31 and a missing-field exception built from the descriptor is
        // thrown.
        if (31 != (seenFields & 0x1f)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 31, CustomIconInfo$$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.appPackageName = appPackageName;
        this.appClassName = appClassName;
        this.iconIPPN = iconIPPN;
        this.iconResourceName = iconResourceName;
        this.launcherIPPN = launcherIPPN;

    }

    /**
     * Assigns the fields exactly as given, with no presence check.
     */
    public CustomIconInfo(
            final String appPackageName,
            final String appClassName,
            final String iconIPPN,
            final String iconResourceName,
            final String launcherIPPN) {

        this.appPackageName = appPackageName;
        this.appClassName = appClassName;
        this.iconIPPN = iconIPPN;
        this.iconResourceName = iconResourceName;
        this.launcherIPPN = launcherIPPN;

    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CustomIconInfo)) return false;
        CustomIconInfo o = (CustomIconInfo) other;
        // Intrinsics.areEqual is null-safe: two nulls count as equal, otherwise equals decides.
        if (!Intrinsics.areEqual(appPackageName, o.appPackageName)) return false;
        if (!Intrinsics.areEqual(appClassName, o.appClassName)) return false;
        if (!Intrinsics.areEqual(iconIPPN, o.iconIPPN)) return false;
        if (!Intrinsics.areEqual(iconResourceName, o.iconResourceName)) return false;
        return Intrinsics.areEqual(launcherIPPN, o.launcherIPPN);
    }

    @Override
    public int hashCode() {
        // Folds the five field hashes with multiplier 31, giving ((((h0*31 + h1)*31 + h2)*31 +
        // h3)*31) + h4 over the same fields that equals compares.
        int result = appPackageName.hashCode() * 31;
        result = (result + Objects.hashCode(appClassName)) * 31;
        result = (result + Objects.hashCode(iconIPPN)) * 31;
        result = (result + Objects.hashCode(iconResourceName)) * 31;
        result = result + launcherIPPN.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Output reads CustomIconInfo(appPackageName=a, ..., launcherIPPN=e), with the closing ')'
        // appended last.
        return new StringBuilder("CustomIconInfo(appPackageName=")
                .append(appPackageName)
                .append(", appClassName=")
                .append(appClassName)
                .append(", iconIPPN=")
                .append(iconIPPN)
                .append(", iconResourceName=")
                .append(iconResourceName)
                .append(", launcherIPPN=").append(launcherIPPN).append(')').toString();
    }


}
