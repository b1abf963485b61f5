package dralalio.launcher.backend.model.common;

import java.util.Objects;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Login with a purchase: its token, the SKU, the device id and the token held before, if any.
 * Fields are in the serializer's element order.
 */
public final class LoginRequest {
    public static final LoginRequest$Companion Companion = new LoginRequest$Companion(null);
    public final String purchaseToken;
    public final String sku;
    public final String deviceId;
    public final String oldToken;

    /** Used by the serializer: bit i of seen marks element i as read; an element not read takes its default. */
    public LoginRequest(int seen, String purchaseToken, String sku, String deviceId, String oldToken) {
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, LoginRequest$$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.purchaseToken = purchaseToken;
        this.sku = sku;
        this.deviceId = deviceId;
        this.oldToken = (seen & 8) == 0 ? null : oldToken;
    }

    public LoginRequest(String purchaseToken, String sku, String deviceId, String oldToken) {
        this.purchaseToken = purchaseToken;
        this.sku = sku;
        this.deviceId = deviceId;
        this.oldToken = oldToken;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LoginRequest)) return false;
        LoginRequest o = (LoginRequest) other;
        return Objects.equals(this.purchaseToken, o.purchaseToken)
            && Objects.equals(this.sku, o.sku)
            && Objects.equals(this.deviceId, o.deviceId)
            && Objects.equals(this.oldToken, o.oldToken);
    }

    @Override
    public int hashCode() {
        return Objects.hash(purchaseToken, sku, deviceId, oldToken);
    }

    @Override
    public String toString() {
        return "LoginRequest(purchaseToken=" + purchaseToken + ", sku=" + sku + ", deviceId=" + deviceId + ", oldToken=" + oldToken + ")";
    }
}
