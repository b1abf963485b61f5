/*
 * Singleton supplier that returns the app services' sort order cast to an int and boxed.
 */
package app.core;

public final class RemoteIntSupplier implements Supplier {
	public static final Supplier INSTANCE = new RemoteIntSupplier();

	@Override
	public final Object get() {
		ValueHolder<Long> key = ConfigKeys.timeKey;
		return (int) AppServices.INSTANCE.get().getSortOrder();
	}
}
