/*
 * Delayed task that runs a plain Runnable when due and adds that runnable to its string form for
 * debugging.
 */
package app.core;

/**
 * A {@link DelayedTask} for {@link Runnable} tasks.
 *
 */
public final class RunnableDelayTask extends DelayedTask {
    public final Runnable runnable;

    @SuppressWarnings("WeakerAccess")
    public RunnableDelayTask(long delayMillis, Runnable runnable) {
        super(delayMillis);
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }

    @Override
    public String toString() {
        return ReflectionUtils.toStringHelper(super.toString(), runnable);
    }
}
