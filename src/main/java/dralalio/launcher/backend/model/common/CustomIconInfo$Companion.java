/*
 * Exposes the CustomIconInfo serializer singleton; CustomIconInfo's static Companion field is
 * built through the marker-taking constructor.
 */
package dralalio.launcher.backend.model.common;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.serialization.KSerializer;

public final class CustomIconInfo$Companion {
    public CustomIconInfo$Companion() {}

    public CustomIconInfo$Companion(DefaultConstructorMarker constructorMarker) {}

    public final KSerializer<CustomIconInfo> serializer() {
        return CustomIconInfo$$serializer.INSTANCE;
    }
}
