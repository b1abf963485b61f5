/*
 * Delayed task that, when it runs, resumes a stored continuation with Unit and passes its
 * scheduler as the first argument.
 */
package app.core;

/**
 * A {@link DelayedTask} that resumes a continuation on its scheduler once it runs.
 *
 */
public final class ContinuationDelayTask extends DelayedTask {
    public final DelayScheduler scheduler;
    public final SuspendAction<Unit> continuation;

    @SuppressWarnings("unchecked")
    public ContinuationDelayTask(DelayScheduler scheduler, long delayMillis, SuspendAction<? super Unit> continuation) {
        super(delayMillis);
        this.scheduler = scheduler;
        // This unchecked cast narrows the declared type, which holds because run only ever passes
        // Unit.
        this.continuation = (SuspendAction<Unit>) continuation;
    }

    @Override
    public void run() {
        continuation.invoke(scheduler, Unit.INSTANCE);
    }

    @Override
    public String toString() {
        return ReflectionUtils.toStringHelper(super.toString(), continuation);
    }
}
