/*
 * Immutable value key that pairs a string with a numeric version. Two keys are equal only when
 * both the string and the version match, and the hash combines both fields to stay consistent with
 * that.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class VersionedKey {
    public final String key;
    public final long version;

    public VersionedKey(String key, long version) {
        this.key = key;
        this.version = version;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VersionedKey)) {
            return false;
        }
        VersionedKey versionedKey = (VersionedKey) obj;
        if (!Intrinsics.areEqual(this.key, versionedKey.key)) {
            return false;
        }
        if (this.version != versionedKey.version) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The long is folded to an int by XOR of its high and low halves, as Long.hashCode does;
        // e.g. key hash 7 and version 3 give 7*31+3 = 220. hashCode needs a non-null key, although
        // equals accepts one.
        int ordinal = (this.key.hashCode() * 31) + ((int) (this.version ^ (this.version >>> 32)));
        return ordinal;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("HQbpxxy6dsE8fkY(PQbpxxy6dtoudlE='");
        sb.append(this.key);
        sb.append("', OBTv3jW8ffAjfg=");
        sb.append(this.version);
        sb.append(')');
        return sb.toString();
    }
}
