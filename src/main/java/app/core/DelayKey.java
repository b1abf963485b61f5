package app.core;

/**
 * Holds a delay time for a delayed task.
 */
public final class DelayKey extends TypedHolder<DelayedTask> {
    /**
     * Not final, so the delay can change after construction.
     */
    public long delayMillis;

    @SuppressWarnings("WeakerAccess")
    public DelayKey(long delayMillis) {
        this.delayMillis = delayMillis;
    }
}
