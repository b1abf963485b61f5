/*
 * Gives UsageReport$FeedEntry its kotlinx.serialization serializer, the same shared instance on
 * every serializer() call.
 */
package dralalio.launcher.backend.model.common;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.KSerializer;

public final class UsageReport$FeedEntry$Companion {
    public UsageReport$FeedEntry$Companion() {
    }

    /**
     * The marker is ignored. UsageReport$FeedEntry creates its Companion field through this
     * constructor with null.
     */
    public UsageReport$FeedEntry$Companion(DefaultConstructorMarker marker) {
    }

    /** Returns the one shared serializer. */
    public final KSerializer<UsageReport$FeedEntry> serializer() {
        return UsageReport$FeedEntry$$serializer.INSTANCE;
    }
}
