/*
 * Pairs a source type with Android client details and exposes them through SourceInfo's getters.
 * Equality compares null-safely against any SourceInfo through those two getters, and hashCode
 * mixes both fields with the multiplier 1000003.
 */
package app.core;

public final class ClientInfo extends SourceInfo {
    public final SourceType clientType;
    public final AndroidClientInfo androidClientInfo;

    /**
     * The marker argument is accepted but never stored.
     */
    public ClientInfo(SourceType clientType, AndroidClientInfo androidClientInfo, ClientInfoAccessMarker marker) {
        this.clientType = clientType;
        this.androidClientInfo = androidClientInfo;
    }

    @Override // app.core.SourceInfo
    public SourceType getSourceType() {
        return this.clientType;
    }

    @Override // app.core.SourceInfo
    public AndroidClientInfo getDetails() {
        return this.androidClientInfo;
    }

    @Override
    public String toString() {
        return "ClientInfo{clientType=" + this.clientType + ", androidClientInfo=" + this.androidClientInfo + "}";
    }

    @Override
    public boolean equals(Object o) {
        boolean z = true;
        if (o == this) {
            return true;
        }
        // The other object's getters are used rather than its fields, so another SourceInfo
        // subclass holding equal values also compares equal.
        if (!(o instanceof SourceInfo)) {
            return false;
        }
        SourceInfo c = (SourceInfo) o;
        SourceType sourceType = this.clientType;
        if (sourceType == null ? c.getSourceType() == null : sourceType.equals(c.getSourceType())) {
            AndroidClientInfo details = this.androidClientInfo;
            if (details == null ? c.getDetails() == null : details.equals(c.getDetails())) {
                return z;
            }
        }
        z = false;
        return z;
    }

    @Override
    public int hashCode() {
        SourceType sourceType = this.clientType;
        // With both fields null this gives 1000003 * 1000003 in int arithmetic, which wraps, XORed
        // with 0.
        int i = (1000003 ^ (sourceType == null ? 0 : sourceType.hashCode())) * 1000003;
        AndroidClientInfo details = this.androidClientInfo;
        return i ^ (details != null ? details.hashCode() : 0);
    }
}
