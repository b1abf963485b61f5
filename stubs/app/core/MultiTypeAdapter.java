package app.core;

/**
 * Stand-in for a firebase-components constant (the library is not in the build; its copy
 * DoubleCheckProvider is): the callback that ignores the provided value.
 */
public final class MultiTypeAdapter {
    public static final ResultCallback<Object> DEFAULT_CALLBACK = result -> { };
}
