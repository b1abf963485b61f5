package app.core;

public final class OffsetSupplier implements Supplier {
    public static final Supplier INSTANCE = new OffsetSupplier();

    @Override
    public final Object get() {
        // reading the key makes sure its holder class is initialized
        ConfigKey<Long> offsetKey = ConfigKeys.offset;
        // The cast makes get() return a boxed Integer.
        return (int) AppServices.INSTANCE.getPreferences().getOffset();
    }
}
