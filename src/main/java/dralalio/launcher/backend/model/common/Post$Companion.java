/*
 * Gives Post its kotlinx.serialization serializer, the same shared instance on every call.
 */
package dralalio.launcher.backend.model.common;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.KSerializer;

public final class Post$Companion {
    public Post$Companion() {
    }

    /**
     * The marker is unused. Post creates its Companion here with null.
     */
    public Post$Companion(DefaultConstructorMarker marker) {
    }

    /** Returns the one shared serializer. */
    public final KSerializer<Post> serializer() {
        return Post$$serializer.INSTANCE;
    }
}
