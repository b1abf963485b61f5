/*
 * Gives UsageReport a static Companion whose serializer() returns the shared
 * UsageReport$$serializer instance.
 */
package dralalio.launcher.backend.model.common;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.serialization.KSerializer;

public final class UsageReport$Companion {
    public UsageReport$Companion() {
    }

    public UsageReport$Companion(DefaultConstructorMarker marker) {
    }

    public final KSerializer<UsageReport> serializer() {
        return UsageReport$$serializer.INSTANCE;
    }
}
