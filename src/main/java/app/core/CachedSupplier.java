/*
 * Process-wide singleton whose get forwards to one delegate, built once in the constructor by
 * OperatorUtils.memoize over a FlagsSource-backed supplier.
 */
package app.core;

public final class CachedSupplier implements ValueSupplier<ConfigFlags> {
    public static final CachedSupplier INSTANCE = new CachedSupplier();
    public final ValueSupplier<ConfigFlags> delegate;

    public CachedSupplier() {
        com.google.android.gms.internal.measurement.SmERGbtjbsTsDtkP82ovcUOuWU source = new com.google.android.gms.internal.measurement.SmERGbtjbsTsDtkP82ovcUOuWU<>(new FlagsSource());
        this.delegate = OperatorUtils.memoize(source);
    }

    @Override
    public final ConfigFlags get() {
        return delegate.get();
    }
}
