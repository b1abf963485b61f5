/*
 * Routes the outcome of a task to completionSource: onSuccess, onError and onCanceled pass the
 * result, exception or cancellation to its PoYUdx8fpi8METAfw8v750J, bUcpRvbpAxJLD and iygktiAoGTj
 * calls. addListener hands the task to the executor inside a ListenerRunnable. The constructor
 * used fixes mode, and mode only changes which ListenerRunnable constructor addListener calls. All
 * fields are final, so an instance stays bound to one source and one completion source.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ContinuationTask<TResult, TContinuationResult> implements ContinuationSink, ErrorListener, SuccessListener<TContinuationResult>, ResultTask<TResult> {
    /**
     * 0 when built with a TaskSource2, 1 when built with a PendingTaskSource.
     */
    public final int mode;
    public final Executor executor;
    /**
     * Typed Object because it holds either source kind; mode records which one.
     */
    public final Object source;
    public final com.google.android.gms.tasks.jMgCJ9oqGhxZDpFxC<TContinuationResult> completionSource;

    public ContinuationTask(final Executor executor, final TaskSource2 source, final com.google.android.gms.tasks.jMgCJ9oqGhxZDpFxC completionSource) {
        this.mode = 0;
        this.executor = executor;
        this.source = source;
        this.completionSource = completionSource;
    }

    public ContinuationTask(final Executor executor, final PendingTaskSource source, final com.google.android.gms.tasks.jMgCJ9oqGhxZDpFxC completionSource) {
        this.mode = 1;
        this.executor = executor;
        this.source = source;
        this.completionSource = completionSource;
    }

    @Override
    public final void onSuccess(final Object result) {
        switch (this.mode) {
            case 0: {
                // This is an unchecked cast to a type variable, so a value of the wrong type is
                // not rejected here but only where a TContinuationResult is later used.
                this.completionSource.PoYUdx8fpi8METAfw8v750J((TContinuationResult) result);
                return;
            }
            default: {
                this.completionSource.PoYUdx8fpi8METAfw8v750J((TContinuationResult) result);
                return;
            }
        }
    }

    @Override
    public final void addListener(final PendingTask task) {
        switch (this.mode) {
            case 0: {
                // The ListenerRunnable runs on a thread the executor picks, not the caller's; mode
                // 0 passes only this and the task.
                this.executor.execute(new ListenerRunnable(this, task));
                return;
            }
            default: {
                // Mode 1 uses the three-argument ListenerRunnable constructor, with null as the
                // last argument.
                this.executor.execute(new ListenerRunnable(this, task, null));
                return;
            }
        }
    }

    @Override
    public final void onCanceled() {
        switch (this.mode) {
            case 0: {
                this.completionSource.iygktiAoGTj();
                return;
            }
            default: {
                this.completionSource.iygktiAoGTj();
                return;
            }
        }
    }

    @Override
    public final void cancel() {
        switch (this.mode) {
            case 0: {
                // Cancelling is refused in both modes with UnsupportedOperationException.
                throw new UnsupportedOperationException();
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    @Override
    public final void onError(final Exception exception) {
        switch (this.mode) {
            case 0: {
                this.completionSource.bUcpRvbpAxJLD(exception);
                return;
            }
            default: {
                this.completionSource.bUcpRvbpAxJLD(exception);
                return;
            }
        }
    }
}
