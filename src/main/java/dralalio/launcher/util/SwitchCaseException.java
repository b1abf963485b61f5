package dralalio.launcher.util;

/**
 * Thrown when a switch meets a value that none of its cases handles.
 */
public final class SwitchCaseException extends IllegalStateException {
    public SwitchCaseException(Object value) {
        super("Unhandled case: " + value);
    }
}
