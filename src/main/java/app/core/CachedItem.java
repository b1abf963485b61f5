/*
 * Immutable value holding a timestamp, count, version, AddedItem and flags, with equality and
 * hashing over all five fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class CachedItem {

    public final long timestamp;
    public final int count;
    public final int version;
    public final AddedItem info;
    public final int flags;

    public CachedItem(long timestamp, int i, int version, AddedItem info, int flags) {
        this.timestamp = timestamp;
        this.count = i;
        this.version = version;
        this.info = info;
        this.flags = flags;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CachedItem)) return false;

        CachedItem oce = (CachedItem) o;

        if (timestamp != oce.timestamp) return false;
        if (count != oce.count) return false;
        if (version != oce.version) return false;
        // areEqual treats two null infos as equal instead of calling equals on a null reference.
        if (!Intrinsics.areEqual(info, oce.info)) return false;
        return flags == oce.flags;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit timestamp into 32 bits by XORing its high half into its low half, as
        // Long.hashCode does; each later field is then added after multiplying the running result
        // by 31.
        int result = (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + count;
        result = 31 * result + version;
        result = 31 * result + info.hashValue();
        result = 31 * result + flags;
        return result;
    }

    @Override
    public String toString() {
        // Prints only the timestamp, info and flags; count and version do not appear in the text.
        return new StringBuilder("Oce(d=").append(timestamp).append(", ii=").append(info).append(", f=").append(flags).append(')').toString();
    }
}
