package app.core;

public final class ValueSupplier implements Supplier {
    public static final Supplier INSTANCE = new ValueSupplier();

    public ValueSupplier() {
    }

    @Override
    public final Object get() {
        // Unused read; it makes sure the class declaring the flag is loaded.
        Flag<Long> flag = Flags.longFlag;
        return TimestampHolder.INSTANCE.clock.now().millis();
    }
}
