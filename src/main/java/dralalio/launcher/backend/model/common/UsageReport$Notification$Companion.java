/*
 * Gives Java callers the notification serializer through the companion instance that
 * UsageReport$Notification creates once in its static field.
 */
package dralalio.launcher.backend.model.common;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.KSerializer;

public final class UsageReport$Notification$Companion {
    public UsageReport$Notification$Companion() {
    }

    public UsageReport$Notification$Companion(DefaultConstructorMarker marker) {
    }

    /** Returns the one shared serializer. */
    public final KSerializer<UsageReport$Notification> serializer() {
        return UsageReport$Notification$$serializer.INSTANCE;
    }
}
