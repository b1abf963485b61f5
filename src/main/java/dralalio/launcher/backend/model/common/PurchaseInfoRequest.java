package dralalio.launcher.backend.model.common;

import java.util.Objects;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Asks the backend about one purchase.
 * Fields are in the serializer's element order.
 */
public final class PurchaseInfoRequest {
    public static final PurchaseInfoRequest$Companion Companion = new PurchaseInfoRequest$Companion(null);
    public final String sku;
    public final String purchaseToken;

    /** Used by the serializer: bit i of seen marks element i as read; an element not read takes its default. */
    public PurchaseInfoRequest(int seen, String sku, String purchaseToken) {
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, PurchaseInfoRequest$$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }

    public PurchaseInfoRequest(String sku, String purchaseToken) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PurchaseInfoRequest)) return false;
        PurchaseInfoRequest o = (PurchaseInfoRequest) other;
        return Objects.equals(this.sku, o.sku)
            && Objects.equals(this.purchaseToken, o.purchaseToken);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sku, purchaseToken);
    }

    @Override
    public String toString() {
        return "PurchaseInfoRequest(sku=" + sku + ", purchaseToken=" + purchaseToken + ")";
    }
}
