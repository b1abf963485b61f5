package app.core;

/**
 * A value handed on: what a ResultListener2 is given on success, and what a provider (such as
 * DoubleCheckProvider or LazyUnmodifiableSet) gives through get().
 */
public interface Result<T> {
    T get();
}
