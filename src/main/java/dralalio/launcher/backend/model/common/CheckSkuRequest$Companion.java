/*
 * The companion that returns the shared CheckSkuRequest serializer. Neither constructor does
 * anything; CheckSkuRequest builds its static Companion with the DefaultConstructorMarker one.
 */
package dralalio.launcher.backend.model.common;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.serialization.KSerializer;

public final class CheckSkuRequest$Companion {

    public CheckSkuRequest$Companion() {
    }

    public CheckSkuRequest$Companion(DefaultConstructorMarker marker) {
    }

    public final KSerializer<CheckSkuRequest> serializer() {
        return CheckSkuRequest$$serializer.INSTANCE;
    }

}
