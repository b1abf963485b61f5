package app.core;

/**
 * A dialog or sheet that DialogManager queues and a ParentView shows. Each time it is shown it
 * makes a new view holder for the parent that shows it.
 */
public abstract class SheetBase {
    /** The parent type this sheet is bound to; 0 until it is first dispatched. */
    public int type;
    /** The manager that dispatched this sheet; its holders close the sheet through it. */
    public DialogEventHandler handler;

    public abstract SheetViewHolder<? extends SheetBase> createViewHolder(ParentView parent);

    /** The view holder the parent shows for this sheet. */
    public SheetViewHolder<? extends SheetBase> resultFor(ParentView parent) {
        return createViewHolder(parent);
    }

    /** Whether DialogManager.dismiss(skipQueue = true) may close this sheet. */
    public boolean isPersistable() {
        return true;
    }

    /** Called by DialogManager when the sheet leaves the screen. */
    public void close() {
    }
}
