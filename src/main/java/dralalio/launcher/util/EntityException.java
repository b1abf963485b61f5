package dralalio.launcher.util;

/**
 * Thrown when an entity (a user profile, an app's label or icon, a widget id) cannot be had.
 */
public final class EntityException extends RuntimeException {
    public EntityException(String message) {
        super(message);
    }

    public EntityException(String message, Throwable cause) {
        super(message, cause);
    }

    /** The decompiled default-argument form: bit 2 of the mask means the cause was left out. */
    public EntityException(String message, Throwable cause, int defaults) {
        super(message, (defaults & 2) != 0 ? null : cause);
    }
}
