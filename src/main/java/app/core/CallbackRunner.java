/*
 * Runnable that calls a Callable expecting a Task, then waits for that Task to finish and copies
 * its result or exception into the completion source. Failures thrown by the call itself are
 * routed to the same source, so the source is settled on every path.
 */
package app.core;

import java.util.concurrent.Callable;

/**
 * Runs the callable and forwards the outcome of the task it returns
 * to the completion source.
 */
public class CallbackRunner implements Runnable {

    public final Callable task;
    public final CompletionSource callbacks;

    public CallbackRunner(Callable task, CompletionSource callbacks) {
        this.task = task;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        try {
            // A ClassCastException from a non-Task result is caught below and set as the
            // exception.
            Task continuationTask = (Task) task.call();
            continuationTask.onComplete(new TaskSource2() {
                @Override
                public Object onComplete(Task task) {
                    if (task.isSuccessful()) {
                        callbacks.source.setResult(task.getResult());

                    } else {
                        callbacks.source.setException(task.getException());
                    }

                    return null;
                }
            });

        } catch (Exception e) {
            // Catches exceptions from call() and from the cast; outcomes of the returned task
            // arrive through the listener instead.
            callbacks.source.setException(e);
        }
    }
}
