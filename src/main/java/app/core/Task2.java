/*
 * Contract for a cancellable task held in an AppCoroutineContext. The task can be started, joined,
 * cancelled with or without a cause, watched for completion and asked for its children.
 */
package app.core;

import java.util.concurrent.CancellationException;

public interface Task2 extends AppCoroutineContext.Element {
    Object join(Continuation<? super Unit> continuation);

    boolean isActive();

    CancellationException getCancellationCause();

    boolean start();

    void cancel(CancellationException cause);

    ReleasableHandle cancelWithOptions(boolean cancelling, boolean immediately, ActionFunction<? super Throwable, Unit> handler);

    CompletionHandle invokeOnCompletion(CompletionListener listener);

    NodeList<Task2> getChildren();

    /**
     * NONE is set to 0 through initNone.
     */
    int NONE = initNone();

    static int initNone() {
        return 0;
    }

}
