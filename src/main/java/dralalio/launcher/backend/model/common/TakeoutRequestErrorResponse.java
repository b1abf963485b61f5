package dralalio.launcher.backend.model.common;

import java.util.Objects;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Answer to a refused takeout request.
 * Fields are in the serializer's element order.
 */
public final class TakeoutRequestErrorResponse {
    public static final TakeoutRequestErrorResponse$Companion Companion = new TakeoutRequestErrorResponse$Companion(null);
    public final TakeoutRequestError error;

    /** Used by the serializer: bit i of seen marks element i as read; an element not read takes its default. */
    public TakeoutRequestErrorResponse(int seen, TakeoutRequestError error) {
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, TakeoutRequestErrorResponse$$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.error = error;
    }

    public TakeoutRequestErrorResponse(TakeoutRequestError error) {
        this.error = error;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TakeoutRequestErrorResponse)) return false;
        TakeoutRequestErrorResponse o = (TakeoutRequestErrorResponse) other;
        return Objects.equals(this.error, o.error);
    }

    @Override
    public int hashCode() {
        return Objects.hash(error);
    }

    @Override
    public String toString() {
        return "TakeoutRequestErrorResponse(error=" + error + ")";
    }
}
