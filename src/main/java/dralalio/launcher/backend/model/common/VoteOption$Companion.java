/*
 * Hands Java callers the one VoteOption serializer through the companion stored in VoteOption's
 * static field.
 */
package dralalio.launcher.backend.model.common;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.KSerializer;

public final class VoteOption$Companion {
    public VoteOption$Companion() {
    }

    public VoteOption$Companion(DefaultConstructorMarker marker) {
    }

    /** Returns the one shared serializer. */
    public final KSerializer<VoteOption> serializer() {
        return VoteOption$$serializer.INSTANCE;
    }
}
