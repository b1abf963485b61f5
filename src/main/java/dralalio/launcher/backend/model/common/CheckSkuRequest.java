/*
 * An immutable value that holds a SKU string and an app version string. equals, hashCode and
 * toString all cover both fields. The two-argument constructor sets the fields without any check.
 */
package dralalio.launcher.backend.model.common;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class CheckSkuRequest {

    public final String sku;

    public final String appVersion;

    // Used by the serializer; both fields are required.
    public CheckSkuRequest(int seen, String sku, String appVersion) {
        // Bits 1 and 2 stand for sku and appVersion. With seen = 1, seen & 3 is 1 rather than 3,
        // so the missing-field exception names appVersion.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, CheckSkuRequest$$serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException never returns normally; throw null only marks this path
            // as ended for the compiler.
            throw null;
        }
        this.sku = sku;
        this.appVersion = appVersion;
    }

    public CheckSkuRequest(String sku, String appVersion) {
        this.sku = sku;
        this.appVersion = appVersion;
    }

    public static final CheckSkuRequest$Companion Companion = new CheckSkuRequest$Companion(null);

    @Override

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckSkuRequest)) {
            return false;
        }
        CheckSkuRequest checkSkuRequest = (CheckSkuRequest) obj;
        if (!Intrinsics.areEqual(sku, checkSkuRequest.sku)) {
            return false;
        }
        return Intrinsics.areEqual(appVersion, checkSkuRequest.appVersion);
    }

    @Override

    public int hashCode() {
        // The result is 31 * sku.hashCode() + appVersion.hashCode(). Unlike equals, this method
        // requires both fields to be non-null.
        return (sku.hashCode() * 31) + appVersion.hashCode();
    }

    @Override

    public String toString() {
        // The output looks like CheckSkuRequest(sku=abc, appVersion=2), for example.
        return new StringBuilder("CheckSkuRequest(sku=").append(sku).append(", appVersion=").append(appVersion).append(')').toString();
    }


}
