/*
 * Runs a LazyBlock and returns whatever value that block computes.
 */
package app.core;

public interface LazyRunner {
    <T> T run(LazyBlock<T> block);
}
