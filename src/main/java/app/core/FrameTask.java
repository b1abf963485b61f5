/*
 * Task run by the frame loop, receiving the pass's uptime-millisecond timestamp.
 */
package app.core;

public interface FrameTask {
    boolean onFrame(long frameTime);
}
