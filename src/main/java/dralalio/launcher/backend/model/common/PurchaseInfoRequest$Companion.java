/*
 * Gives PurchaseInfoRequest its kotlinx.serialization serializer, and serializer() returns one
 * shared instance on each call.
 */
package dralalio.launcher.backend.model.common;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.KSerializer;

public final class PurchaseInfoRequest$Companion {
    public PurchaseInfoRequest$Companion() {
    }

    /**
     * The marker is ignored. PurchaseInfoRequest creates its Companion field through this
     * constructor, passing null.
     */
    public PurchaseInfoRequest$Companion(DefaultConstructorMarker marker) {
    }

    /** Returns the one shared serializer. */
    public final KSerializer<PurchaseInfoRequest> serializer() {
        return PurchaseInfoRequest$$serializer.INSTANCE;
    }
}
