/*
 * Supplies the kotlinx.serialization serializer for TakeoutRequestErrorResponse, and serializer()
 * returns the same shared instance on every call.
 */
package dralalio.launcher.backend.model.common;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.KSerializer;

public final class TakeoutRequestErrorResponse$Companion {
    public TakeoutRequestErrorResponse$Companion() {
    }

    /**
     * The marker argument is ignored. TakeoutRequestErrorResponse creates its single Companion
     * field here, passing null.
     */
    public TakeoutRequestErrorResponse$Companion(DefaultConstructorMarker marker) {
    }

    /** Returns the one shared serializer. */
    public final KSerializer<TakeoutRequestErrorResponse> serializer() {
        return TakeoutRequestErrorResponse$$serializer.INSTANCE;
    }
}
