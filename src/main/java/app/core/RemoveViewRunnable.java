package app.core;

public final class RemoveViewRunnable implements Runnable {
    public final UndoBar owner;

    /**
     * Creates a new {@code RemoveViewRunnable} for the given undo bar.
     */
    public RemoveViewRunnable(final UndoBar owner) {
        this.owner = owner;
    }

    /**
     * Removes the view associated with {@link #owner}.
     */
    @Override
    public void run() {
        // Runs after a delay, so removal errors are reported here rather than thrown from a posted
        // callback.
        try {
            owner.host.getContainer().removeView(owner.bar);
        }
        catch (final RuntimeException e) {
            ErrorReporter.report(e, null, 2);
        }
    }
}
