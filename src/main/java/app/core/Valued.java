/*
 * Single-method interface for anything exposing a value of type T.
 */
package app.core;

public interface Valued<T>{
    T getValue();
}
