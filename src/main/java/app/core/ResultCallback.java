/*
 * Receives a finished Result that wraps a value of type T.
 */
package app.core;

public interface ResultCallback<T> {
    void onResult(Result<T> result);
}
