package app.core;

/**
 * Stand-in for a firebase-components constant (the library is not in the build; its copies
 * DoubleCheckProvider and LazyUnmodifiableSet are): the provider a DoubleCheckProvider holds until
 * its value is provided. It gives null.
 */
public final class ProviderConstants {
    public static final Result<Object> DOUBLE_CHECK_LOCK = () -> null;
}
