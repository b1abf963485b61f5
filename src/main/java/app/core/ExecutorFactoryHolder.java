package app.core;

public final class SingletonHolder {
    public static final SingleThreadExecutorProvider INSTANCE = new SingleThreadExecutorProvider();
}
