package dralalio.launcher.backend.model.common;

import app.core.DefaultMarker;

import kotlinx.serialization.KSerializer;

public final class CustomIconInfo$Companion {
    public CustomIconInfo$Companion() {}

    /**
     * CustomIconInfo creates its Companion through this overload, passing null.
     */
    public CustomIconInfo$Companion(DefaultMarker constructorMarker) {}

    /**
     * Always returns the one shared instance.
     */
    public final KSerializer<CustomIconInfo> serializer() {
        return CustomIconInfo$$serializer.INSTANCE;
    }
}
