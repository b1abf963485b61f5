package dralalio.launcher.purchase;

import java.util.Objects;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * The backend's view of a purchase: when it expires and its payment state.
 * Fields are in the serializer's element order.
 */
public final class PurchaseInfoResponse {
    public static final PurchaseInfoResponse$Companion Companion = new PurchaseInfoResponse$Companion(null);
    public final long expiryTimeMillis;
    public final int paymentState;

    /** Used by the serializer: bit i of seen marks element i as read; an element not read takes its default. */
    public PurchaseInfoResponse(int seen, long expiryTimeMillis, int paymentState) {
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, PurchaseInfoResponse$$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.expiryTimeMillis = expiryTimeMillis;
        this.paymentState = paymentState;
    }

    public PurchaseInfoResponse(long expiryTimeMillis, int paymentState) {
        this.expiryTimeMillis = expiryTimeMillis;
        this.paymentState = paymentState;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PurchaseInfoResponse)) return false;
        PurchaseInfoResponse o = (PurchaseInfoResponse) other;
        return this.expiryTimeMillis == o.expiryTimeMillis
            && this.paymentState == o.paymentState;
    }

    @Override
    public int hashCode() {
        return Objects.hash(expiryTimeMillis, paymentState);
    }

    @Override
    public String toString() {
        return "PurchaseInfoResponse(expiryTimeMillis=" + expiryTimeMillis + ", paymentState=" + paymentState + ")";
    }
}
