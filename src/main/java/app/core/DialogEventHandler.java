package app.core;

/**
 * Hands a sheet to the parent view that is to show it.
 */
public interface DialogEventHandler {
    void dispatchEvent(ParentView parent, SheetBase sheet);

    /** Closes the sheet if it is the one shown; the next queued sheet follows. */
    void dismissSheet(SheetBase sheet);

    /** Whether the sheet waits in the queue to come back (it left the screen for another one). */
    default boolean isQueued(SheetBase sheet) {
        return false;
    }
}
