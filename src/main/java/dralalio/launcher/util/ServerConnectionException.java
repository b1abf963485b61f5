package dralalio.launcher.util;

import java.io.IOException;

/**
 * Thrown when the backend cannot be reached or answers with an error.
 */
public final class ServerConnectionException extends IOException {
    public ServerConnectionException(String message) {
        super(message);
    }

    public ServerConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
