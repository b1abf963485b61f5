/*
 * Gives LoginResponse its kotlinx.serialization serializer, and each serializer() call returns the
 * one shared instance.
 */
package dralalio.launcher.backend.model.common;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.KSerializer;

public final class LoginResponse$Companion {
    public LoginResponse$Companion() {
    }

    /**
     * The marker is unused. LoginResponse creates its Companion field through this constructor
     * with null.
     */
    public LoginResponse$Companion(DefaultConstructorMarker marker) {
    }

    /** Returns the one shared serializer. */
    public final KSerializer<LoginResponse> serializer() {
        return LoginResponse$$serializer.INSTANCE;
    }
}
