package dralalio.launcher.dialog;

/**
 * How a dialog was closed: through its positive or negative button, or any other way (back,
 * outside tap, replaced, timed out).
 */
public enum DialogInstance {
    POSITIVE,
    NEGATIVE,
    NEUTRAL
}
