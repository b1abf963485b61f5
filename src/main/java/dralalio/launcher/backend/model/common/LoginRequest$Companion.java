/*
 * Gives LoginRequest its kotlinx.serialization serializer, the same shared instance on each call.
 */
package dralalio.launcher.backend.model.common;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.KSerializer;

public final class LoginRequest$Companion {
    public LoginRequest$Companion() {
    }

    /**
     * The marker is unused. LoginRequest creates its Companion field here, passing null.
     */
    public LoginRequest$Companion(DefaultConstructorMarker marker) {
    }

    /** Returns the one shared serializer. */
    public final KSerializer<LoginRequest> serializer() {
        return LoginRequest$$serializer.INSTANCE;
    }
}
