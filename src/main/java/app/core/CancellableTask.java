/*
 * Contract for an asynchronous task that can be failed, checked for completion or cancellation,
 * given a completion callback, and given consumers for its result.
 */
package app.core;

public interface CancellableTask<R> {
    public Object applyResult (AbstractPropertyAccessor consumer) ;

    public TaskContinuation<R> getContinuation () ;

    public void fail (Throwable exception) ;

    public boolean isComplete () ;

    public boolean isCancelled () ;

    public void setCallback (CompletionCallback callback) ;

    public Object process (TaskHolder.Consumer mCallback) ;
}
