package dralalio.launcher.backend.model.common;

import app.core.DefaultMarker;

import kotlinx.serialization.KSerializer;

public final class UsageReport$Companion {
    public UsageReport$Companion() {
    }

    public UsageReport$Companion(DefaultMarker marker) {
    }

    /**
     * Returns the one shared serializer instance.
     */
    public final KSerializer<UsageReport> serializer() {
        return UsageReport$$serializer.INSTANCE;
    }
}
