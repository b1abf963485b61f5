/*
 * Marker interface parameterized by a result type R; it declares no members.
 */
package app.core;

public interface ApiResultHolder<R> {}
