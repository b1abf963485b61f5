/*
 * Singleton supplier that returns the current clock's time in milliseconds, boxed.
 */
package app.core;

public final class RemoteLongSupplier implements Supplier {
	public static final Supplier INSTANCE = new RemoteLongSupplier();

	@Override
	public final Object get() {
		ValueHolder<Long> key = ConfigKeys.timeKey;
		return Clocks.INSTANCE.get().millis();
	}
}
