package dralalio.launcher.backend.model.common;

/**
 * Why the backend refused a takeout request; serialized as the constant's name, in this order.
 */
public enum TakeoutRequestError {
    MISSING_REPORT_ID,
    MISSING_TOKEN,
    INVALID_TOKEN_FORMAT,
    INVALID_TOKEN_VALUE,
    TOO_MUCH_CLOCK_DRIFT,
    NO_SUCH_REPORT;

    public static final TakeoutRequestError$Companion Companion = new TakeoutRequestError$Companion(null);
}
