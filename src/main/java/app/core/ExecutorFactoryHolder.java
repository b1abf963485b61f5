/*
 * Holds one shared SingleThreadExecutorProvider, made when this class loads.
 */
package app.core;

public final class ExecutorFactoryHolder {
    public static final SingleThreadExecutorProvider INSTANCE = new SingleThreadExecutorProvider();
}
