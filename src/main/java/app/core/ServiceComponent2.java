/*
 * Builds a dependency graph once, in the constructor, wiring factories for an executor, the
 * application context, a data store, app settings and the service registry. Stateless parts come
 * from holder INSTANCE factories, and the context is wrapped as a fixed instance. The executor,
 * data store, settings and service providers are each wrapped in DoubleCheck, and only those four
 * are kept as fields. Factories must be created in dependency order, because each constructor
 * takes providers built earlier. Settings feed the work scheduler, task scheduler, runner and
 * initializer, and all of these feed the final service factory.
 */
package app.core;

import android.content.Context;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class ServiceComponent2 extends ServiceModuleBase {
	public Provider<ServiceRegistry> serviceProvider;
	public Provider<Context> contextProvider;
	public Provider<AppSettings> settingsProvider;
	public Provider<Executor> executorProvider;
	public Provider dataStoreProvider;

	public ServiceComponent2(Context context, ServiceComponentBuilder builder) {
		// Each shared factory is wrapped in a DoubleCheck unless it already is one.
		Provider executorFactory = ExecutorFactoryHolder.INSTANCE;
		Object uninitialized = DoubleCheck.UNINITIALIZED;
		this.executorProvider = !(executorFactory instanceof DoubleCheck)
				? new DoubleCheck<>(executorFactory) : executorFactory;
		// A null context fails right here with "instance cannot be null", before any factory
		// captures it.
		Objects.requireNonNull(context, "instance cannot be null");
		InstanceFactory contextFactory = new InstanceFactory<>(context);
		contextProvider = contextFactory;
		ClockFactory clockFactory = ClockHolder.INSTANCE;
		SchedulerFactory schedulerFactory = SchedulerHolder.INSTANCE;
		// The trailing int selects which dependency a merged factory class builds.
		ContextFactory storageContext = new ContextFactory(contextFactory, clockFactory, schedulerFactory, 0);
		Provider dataStoreFactory = new DataStoreFactory(contextFactory, storageContext);
		this.dataStoreProvider = !(dataStoreFactory instanceof DoubleCheck) ? new DoubleCheck<>(dataStoreFactory) : dataStoreFactory;
		Provider<Context> appContext = contextProvider;
		StoreSchemaFactory schemaFactory = StoreSchemaHolder.INSTANCE;
		StoreNameFactory nameFactory = StoreNameHolder.INSTANCE;
		ContextFactory schemaContext = new ContextFactory(appContext, schemaFactory, nameFactory, 1);
		PreferencesFactory preferencesFactory = PreferencesHolder.INSTANCE;
		Provider settingsFactory = new ComponentFactory(clockFactory, schedulerFactory,
				preferencesFactory, schemaContext, 2);
		// Settings are wrapped before they are handed to the work scheduler, task scheduler,
		// runner and initializer below, so all of them share the one wrapped provider.
		if (!(settingsFactory instanceof DoubleCheck)) {
			settingsFactory = new DoubleCheck<>(settingsFactory);
		}
		settingsProvider = settingsFactory;
		ClockConfigFactory clockConfig = new ClockConfigFactory(clockFactory);
		Provider<Context> workContext = contextProvider;
		ComponentFactory workScheduler = new ComponentFactory(workContext, settingsFactory, clockConfig, schedulerFactory, 0);
		// The wrapped executor and data store providers are read back from fields, so the task
		// scheduler, runner and initializer share those same wrapped providers.
		Provider<Executor> executor = this.executorProvider;
		Provider dataStore = this.dataStoreProvider;
		// settingsFactory fills two parameter slots here, as it also does in the runner and the
		// initializer.
		ServiceFactory taskScheduler = new ServiceFactory(executor, dataStore, workScheduler, settingsFactory, settingsFactory, 1);
		TaskFactory taskRunner = new TaskFactory(workContext, dataStore, settingsFactory, workScheduler, executor, settingsFactory,
				clockFactory);
		ComponentFactory taskInitializer = new ComponentFactory(executor, settingsFactory, workScheduler, settingsFactory, 1);
		// The service factory comes last because it takes the task scheduler, runner and
		// initializer, which must already exist.
		Provider serviceFactory = new ServiceFactory(clockFactory, schedulerFactory, taskScheduler, taskRunner, taskInitializer, 0);
		serviceProvider = !(serviceFactory instanceof DoubleCheck) ? new DoubleCheck<>(serviceFactory) : serviceFactory;
	}
}
