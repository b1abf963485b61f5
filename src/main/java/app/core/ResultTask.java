/*
 * Declares a cancellable task to which a completion listener can be attached.
 */
package app.core;

public interface ResultTask<TResult> {
    void addListener(Task<TResult> task);

    void cancel();
}
