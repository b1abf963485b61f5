/*
 * Singleton Supplier whose provide takes a Supplier from ProviderRegistry.instance.invoke and
 * returns what that Supplier provides.
 */
package app.core;

public final class ValueProvider implements Supplier {
    public static final Supplier instance = new ValueProvider();

    @Override
    public final Object provide() {
        ValueHolder<Long> holder = ConfigKeys.longKey;
        return ProviderRegistry.instance.invoke.provide().provide();
    }
}
