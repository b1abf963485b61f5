/*
 * Shared access point for Settings. The constructor wraps a SettingsFactory in a caching wrapper
 * and then passes it through SupplierUtil.wrap. getSettings delegates to the result.
 */
package app.core;

/**
 * Provides access to the current {@link Settings}.
 */
public final class ServiceLocator2 implements Supplier2<Settings> {
    public static final ServiceLocator2 INSTANCE = new ServiceLocator2();

    public final Supplier2<Settings> delegate;

    public ServiceLocator2() {
        SettingsFactory factory = new SettingsFactory();
        com.google.android.gms.internal.measurement.SmERGbtjbsTsDtkP82ovcUOuWU cached = new com.google.android.gms.internal.measurement.SmERGbtjbsTsDtkP82ovcUOuWU<>(factory);
        delegate = SupplierUtil.wrap(cached);
    }

    /**
     * Initializes the current settings store.
     */
    public static boolean initialize() {
        // Calls load on whatever settings the delegate supplies, then always returns true.
        INSTANCE.getSettings().load();
        return true;
    }

    @Override
    public final Settings getSettings() {
        return delegate.getSettings();
    }
}
