/*
 * Keeps one process-wide ServiceComponent and returns the AppServiceHolder that component
 * provides. Call init with a non-null context before getInstance, because getInstance throws
 * IllegalStateException while instance is unset. Building an AppServiceHolder also hands an
 * InitRunnable to the supplied executor.
 */
package app.core;

import android.content.Context;

import java.util.Objects;

public class AppServiceHolder implements ServiceProvider {
    public final Scheduler store;
    public final Scheduler backup;
    public final DataStore dataStore;
    public final CacheService logger;

    public AppServiceHolder(Scheduler store, Scheduler backup, DataStore dataStore, CacheService logger, ExecutorProvider executorSource) {
        this.store = store;
        this.backup = backup;
        this.dataStore = dataStore;
        this.logger = logger;
        // InitRunnable receives the same ExecutorProvider, and its executor decides when the
        // runnable runs relative to the rest of construction.
        executorSource.executor.execute(new InitRunnable(executorSource));
    }

    public volatile static ServiceComponent instance;

    public static void init(Context appContext) {
        // Double-checked locking on the volatile instance means at most one ServiceComponentImpl
        // is built, even when several threads call init at once.
        if (instance == null) {
            synchronized (AppServiceHolder.class) {
                if (instance == null) {
                    // The null check sits inside both guards, so a null context fails only on the
                    // call that would create the instance. Once instance is set, later calls
                    // return early and never check the context.
                    Objects.requireNonNull(appContext);
                    instance = new ServiceComponentImpl(appContext, null);
                }
            }
        }
    }

    public static AppServiceHolder getInstance() {
        ServiceComponent ref = instance;

        if (ref == null) {
            throw new IllegalStateException("Not initialized!");
        }

        // The cast assumes instance was set by init. Whether each call returns the same holder
        // depends on the component's serviceProvider.
        return ((ServiceComponentImpl) ref).serviceProvider.get();
    }
}
