/*
 * Supplies the kotlinx.serialization serializer for the TakeoutRequestError enum, and each call
 * returns the same shared instance.
 */
package dralalio.launcher.backend.model.common;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.KSerializer;

public final class TakeoutRequestError$Companion {
    public TakeoutRequestError$Companion() {
    }

    /**
     * The marker is unused. The enum TakeoutRequestError builds its Companion through this
     * constructor with null.
     */
    public TakeoutRequestError$Companion(DefaultConstructorMarker marker) {
    }

    /** Returns the one shared serializer. */
    public final KSerializer<TakeoutRequestError> serializer() {
        return TakeoutRequestError$$serializer.INSTANCE;
    }
}
