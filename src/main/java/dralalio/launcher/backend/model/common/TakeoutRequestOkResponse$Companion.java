/*
 * Supplies the kotlinx.serialization serializer for TakeoutRequestOkResponse, and each
 * serializer() call returns one shared instance.
 */
package dralalio.launcher.backend.model.common;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.KSerializer;

public final class TakeoutRequestOkResponse$Companion {
    public TakeoutRequestOkResponse$Companion() {
    }

    /**
     * The marker is ignored. TakeoutRequestOkResponse builds its Companion field through this
     * constructor, passing null.
     */
    public TakeoutRequestOkResponse$Companion(DefaultConstructorMarker marker) {
    }

    /** Returns the one shared serializer. */
    public final KSerializer<TakeoutRequestOkResponse> serializer() {
        return TakeoutRequestOkResponse$$serializer.INSTANCE;
    }
}
