package dralalio.launcher.backend.model.common;

import java.util.Objects;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Answer to a login: the sign-in token (a JWT), or an error text.
 * Fields are in the serializer's element order.
 */
public final class LoginResponse {
    public static final LoginResponse$Companion Companion = new LoginResponse$Companion(null);
    public final String signInToken;
    public final String err;

    /** Used by the serializer: bit i of seen marks element i as read; an element not read takes its default. */
    public LoginResponse(int seen, String signInToken, String err) {
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, LoginResponse$$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.signInToken = signInToken;
        this.err = (seen & 2) == 0 ? null : err;
    }

    public LoginResponse(String signInToken, String err) {
        this.signInToken = signInToken;
        this.err = err;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LoginResponse)) return false;
        LoginResponse o = (LoginResponse) other;
        return Objects.equals(this.signInToken, o.signInToken)
            && Objects.equals(this.err, o.err);
    }

    @Override
    public int hashCode() {
        return Objects.hash(signInToken, err);
    }

    @Override
    public String toString() {
        return "LoginResponse(signInToken=" + signInToken + ", err=" + err + ")";
    }
}
