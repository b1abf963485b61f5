/*
 * Supplies defaulted arguments for Task2 calls from a bit mask, then forwards the call to the
 * task.
 */
package app.core;

import java.util.concurrent.CancellationException;

public final class TaskDefaults {
    // Mask bit 1 drops the cause; the task is then cancelled without one.
    public static void cancel(Task2 task, CancellationException cause, int mask, Object marker) {
        task.cancel((mask & 1) != 0 ? null : cause);
    }

    public static ReleasableHandle cancelWithOptions(Task2 task, boolean cancelw, boolean start, ActionFunction onCancel, int mask, Object marker) {
        // Bit 1 forces the first flag to false and bit 2 forces the second to true; for example,
        // mask 3 calls task.cancelWithOptions(false, true, onCancel) whatever was passed, and
        // marker is ignored.
        if ((mask & 1) != 0) {
            cancelw = false;
        }

        if ((mask & 2) != 0) {
            start = true;
        }

        return task.cancelWithOptions(cancelw, start, onCancel);
    }
}
