/*
 * Holds PurchaseInfoResponse's static companion, through which callers reach the serializer that
 * reads and writes that response.
 */
package dralalio.launcher.purchase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.KSerializer;

public final class PurchaseInfoResponse$Companion {
    public PurchaseInfoResponse$Companion() {
    }

    /**
     * The marker argument is ignored; PurchaseInfoResponse calls this overload with null to build
     * its Companion field.
     */
    public PurchaseInfoResponse$Companion(DefaultConstructorMarker marker) {
    }

    /** Returns the one shared serializer. */
    public final KSerializer<PurchaseInfoResponse> serializer() {
        return PurchaseInfoResponse$$serializer.INSTANCE;
    }
}
