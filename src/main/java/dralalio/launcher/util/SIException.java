package dralalio.launcher.util;

/**
 * Thrown when a token's issuer or signature does not verify.
 */
public final class SIException extends Exception {
    public SIException(String message) {
        super(message);
    }

    public SIException(String message, Throwable cause) {
        super(message, cause);
    }
}
