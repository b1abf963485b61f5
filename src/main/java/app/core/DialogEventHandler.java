package app.core;

/**
 * Hands a sheet to the parent view that is to show it.
 */
public interface DialogEventHandler {
    void dispatchEvent(ParentView parent, SheetBase sheet);

    /** Closes the sheet if it is the one shown; the next queued sheet follows. */
    void dismissSheet(SheetBase sheet);
}
