/*
 * Supplies one value on demand for a LazyRunner to compute.
 */
package app.core;

public interface LazyBlock<T> {
    T compute();
}
