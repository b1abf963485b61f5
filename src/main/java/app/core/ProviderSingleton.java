/*
 * Shared Supplier that, on each getValue call, returns the schedule database from the current
 * value of AppServices.provider.
 */
package app.core;

public final class ProviderSingleton implements Supplier {
    public static final Supplier instance = new ProviderSingleton();

    @Override
    public final Object getValue() {
        ConfigKey<Long> longKey = ConfigKeys.longKey;
        return AppServices.provider.getValue().getScheduleDatabase();
    }
}
