package dralalio.launcher.util;

import java.io.IOException;

/**
 * Thrown when the backend cannot be reached or answers with an error. code is the HTTP status of
 * an error answer, 0 when no answer came.
 */
public final class ServerConnectionException extends IOException {
    public final int code;

    public ServerConnectionException(String message) {
        this(message, 0);
    }

    public ServerConnectionException(String message, int code) {
        super(message);
        this.code = code;
    }

    public ServerConnectionException(String message, Throwable cause) {
        super(message, cause);
        this.code = 0;
    }

    /** No answer came: the server could not be reached. */
    public boolean getServerUnreachable() {
        return code == 0;
    }

    /** Worth trying again later: no answer came, or the server failed (5xx). */
    public boolean getRetryable() {
        return code == 0 || code >= 500;
    }
}
