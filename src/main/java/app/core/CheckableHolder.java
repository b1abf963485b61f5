package app.core;

/** A row with a checked state: payload 1 rebinds only that state into its holder. */
public interface CheckableHolder {
    void bindCheckState(CheckPayload holder);
}
