/*
 * Empty marker interface parameterized by T; it declares no methods.
 */
package app.core;

public interface ResultListener3<T> {
}
