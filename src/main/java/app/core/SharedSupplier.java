/*
 * A shared singleton Supplier whose getTimestamp returns the current time from the shared time
 * source.
 */
package app.core;

public final class SharedSupplier implements Supplier {
    public static final Supplier instance = new SharedSupplier();

    @Override
    public final Object getTimestamp() {
        ConfigKey<Long> key = ConfigKeys.timestampKey;
        return TimeSourceHolder.instance.getTimeSource().currentTime();
    }
}
