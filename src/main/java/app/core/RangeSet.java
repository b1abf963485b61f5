/*
 * Range type that can test enclosure of a start–end pair and emptiness.
 */
package app.core;

public interface RangeSet<T extends Comparable<? super T>> extends BoundedRange<T> {
    boolean encloses(T start, T end);

    boolean isEmpty();
}
