/*
 * Bridges Choreographer frame callbacks to the frame loop's dispatch pass.
 */
package app.core;

import android.view.Choreographer;

public class FrameLoopChoreographer extends FrameLoopBase {
    public final Choreographer choreographer;
    public final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTime) {
            frameLoop.dispatchFrames();
        }
    };

    public FrameLoopChoreographer(FrameDispatcher dispatcher) {
        super(dispatcher);
        // getInstance returns the current thread's Choreographer, so construct this on a Looper
        // thread.
        this.choreographer = Choreographer.getInstance();
    }

}
