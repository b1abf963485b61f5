/*
 * Each get call creates a new single-thread executor wrapped in ExecutorHolder.
 */
package app.core;

import java.util.concurrent.Executors;

public final class SingleThreadExecutorProvider implements Provider2 {
    @Override
    public Object get() {
        return new ExecutorHolder(Executors.newSingleThreadExecutor());
    }
}
