/*
 * A single shared supplier whose get forwards to a delegate. The delegate is built when the
 * instance is made, by passing an InputProvider-backed supplier through OperatorUtils.memoize.
 */
package app.core;

public final class SingletonSupplier implements Supplier2 {
	public static final SingletonSupplier INSTANCE = new SingletonSupplier();
	public final Supplier2<ServiceHandle> delegate = OperatorUtils.memoize(new com.google.android.gms.internal.measurement.SmERGbtjbsTsDtkP82ovcUOuWU<>(new InputProvider()));
	@Override
	public Object get() {
		return this.delegate.get();
	}
}
