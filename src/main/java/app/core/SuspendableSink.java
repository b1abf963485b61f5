package app.core;

/**
 * A sink that supports suspendable writes via [emit].
 */
public interface SuspendableSink<T> extends FontStateFlow<T>, FlowCollector<T> {
    /** Offers an element to the sink without suspending. */
    boolean offer(T arg);

    /**
     * Following the Kotlin suspend convention, this returns either a result or a suspension
     * marker.
     */
    @Override
    Object emit(T value, Continuation<? super Unit> continuation);

}
