/*
 * Runs one pass of the frame loop. Each registered task gets the frame timestamp unless it is
 * still suspended. Slots cleared to null are then compacted. While tasks remain, another frame
 * callback is posted, so the loop keeps itself running.
 */
package app.core;

import android.os.SystemClock;

public class FrameDispatcher {
    public final FrameLoop loop;

    public FrameDispatcher(FrameLoop loop) {
        this.loop = loop;
    }

    public void dispatchFrames() {
        loop.frameTime = SystemClock.uptimeMillis();
        FrameLoop localLoop = loop;
        // Read once, so every task in this pass sees the same frame time.
        long frameTime = loop.frameTime;
        long nowTime = SystemClock.uptimeMillis();
        for (int index = 0; index < localLoop.tasks.size(); index++) {
            FrameTask task = localLoop.tasks.get(index);
            if (task != null) {
                // Tasks with a pending delay only run once that delay has passed
                Long suspendedUntil = localLoop.suspendedUntil.getOrDefault(task, null);
                boolean run;
                if (suspendedUntil != null) {
                    // The comparison is strictly less-than: with suspendedUntil 1000, a pass at
                    // now 1000 skips the task, and one at 1001 runs it and clears its delay.
                    run = suspendedUntil < nowTime;
                    if (!run) {
                        continue;
                    }
                    localLoop.suspendedUntil.remove(task);
                } else {
                    run = true;
                }
                if (run) {
                    task.onFrame(frameTime);
                }
            }
        }

        // Drop null entries left behind by removed tasks
        if (loop.needsCompact) {
            int index = localLoop.tasks.size();
            // Walking backwards means each removal only shifts entries already checked, so no null
            // is skipped.
            while (--index >= 0) {
                if (localLoop.tasks.get(index) == null) {
                    localLoop.tasks.remove(index);
                }
            }
            loop.needsCompact = false;
        }
        if (loop.tasks.size() > 0) {
            if (loop.scheduler == null) {
                loop.scheduler = new FrameLoopChoreographer(loop.dispatcher);
            }
            FrameLoopChoreographer frameLoopChoreographer = (FrameLoopChoreographer) loop.scheduler;
            frameLoopChoreographer.choreographer.postFrameCallback(frameLoopChoreographer.frameCallback);
        }
    }

}
