package app.core;

/**
 * Mode 0 moves the pending state into the current one; any other mode clears the pending state.
 */
public final class PendingStateTask implements Runnable {
    public final int mode;
    public final StateHolder target;

    public PendingStateTask(StateHolder target, int mode) {
        this.mode = mode;
        if (mode != 1) {
            this.target = target;
            return;
        }
        this.target = target;
    }

    @Override
    public final void run() {
        // Only mode 0 copies; every other value, including 1, clears pending and leaves current
        // untouched.
        switch (mode) {
            case 0:
                {
                    StateHolder holder = target;
                    // The reference is copied and pending is not cleared, so both fields then hold
                    // the same value.
                    holder.current = holder.pending;
                    return;
                }
            default:
                target.pending = null;
                return;
        }
    }
}
