package dralalio.launcher.backend.model.common;

import java.util.Objects;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Answer to an accepted takeout request: where the data can be fetched.
 * Fields are in the serializer's element order.
 */
public final class TakeoutRequestOkResponse {
    public static final TakeoutRequestOkResponse$Companion Companion = new TakeoutRequestOkResponse$Companion(null);
    public final String takeoutUrl;

    /** Used by the serializer: bit i of seen marks element i as read; an element not read takes its default. */
    public TakeoutRequestOkResponse(int seen, String takeoutUrl) {
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, TakeoutRequestOkResponse$$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.takeoutUrl = takeoutUrl;
    }

    public TakeoutRequestOkResponse(String takeoutUrl) {
        this.takeoutUrl = takeoutUrl;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TakeoutRequestOkResponse)) return false;
        TakeoutRequestOkResponse o = (TakeoutRequestOkResponse) other;
        return Objects.equals(this.takeoutUrl, o.takeoutUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(takeoutUrl);
    }

    @Override
    public String toString() {
        return "TakeoutRequestOkResponse(takeoutUrl=" + takeoutUrl + ")";
    }
}
