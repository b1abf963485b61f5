package dralalio.launcher.util;

/**
 * Thrown when a token's device id ("did" claim) is not this device's.
 */
public final class DIDException extends Exception {
    public DIDException() {
        super("device id mismatch");
    }
}
