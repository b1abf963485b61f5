/*
 * Holds a provider callback and a Result. get delegates straight to the current instance, which is
 * volatile so that a replacement made on another thread is seen.
 */
package app.core;

public class DoubleCheckProvider<T> implements Result<T>, ResultListener3<T> {

    public static final ResultCallback<Object> DEFAULT_CALLBACK = MultiTypeAdapter.DEFAULT_CALLBACK;
    public ResultCallback<T> provider;
    public volatile Result<T> instance;

    public DoubleCheckProvider(ResultCallback<T> provider, Result<T> instance) {
        this.provider = provider;
        this.instance = instance;
    }

    @Override
    public T get() {
        return this.instance.get();
    }
}
