package app.core;

/** A shown sheet or dialog that its own buttons can close. */
public interface SheetController {
    void dismiss();
}
