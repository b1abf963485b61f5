/*
 * Builds a new CacheService each time get is called, pulling one dependency from each of seven
 * providers stored at construction. Every get call asks every provider again, so whether services
 * share dependencies depends on those providers, and nothing is cached here.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Implements the raw Provider2 type, so get returns Object and callers must cast the result to
 * CacheService.
 */
public final class CacheServiceFactory implements Provider2 {
    public final Provider2<Context> contextProvider;
    public final Provider2<Preferences> preferencesProvider;
    public final Provider2<Clock> clockProvider;
    public final Provider2<Logger3> loggerProvider;
    public final Provider2<Executor> executorProvider;
    public final Provider2<LazyRunner> dispatcherProvider;
    public final Provider2<Scheduler> schedulerProvider;

    public CacheServiceFactory(Provider2<Context> contextProvider, Provider2<Preferences> preferencesProvider, Provider2<Clock> clockProvider, Provider2<Logger3> loggerProvider, Provider2<Executor> executorProvider, Provider2<LazyRunner> dispatcherProvider, Provider2<Scheduler> schedulerProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.clockProvider = clockProvider;
        this.loggerProvider = loggerProvider;
        this.executorProvider = executorProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override // app.core.Provider2
    public Object get() {
        // All seven providers are resolved in field order, and the argument order must match the
        // CacheService constructor's parameter order.
        CacheService cacheService = new CacheService(this.contextProvider.get(), this.preferencesProvider.get(), this.clockProvider.get(), this.loggerProvider.get(), this.executorProvider.get(), this.dispatcherProvider.get(), this.schedulerProvider.get());
        return cacheService;
    }

}
