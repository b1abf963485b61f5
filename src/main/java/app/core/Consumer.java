/*
 * Generic callback with one method that receives a value of type T.
 */
package app.core;

public interface Consumer<T> {

	abstract void accept(T value);
}
