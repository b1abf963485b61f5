package app.core;

/**
 * Coroutine exception handler bound to a Task: the failure cause comes from
 * task.wrap(getContext()), and the task is completed with it and resumed when it is inactive or
 * its handler does not take the cause.
 */
public final class ErrorHandler extends CoroutineExceptionHandlerBase {
    public final Task<?> task;

    public ErrorHandler(Task<?> task) {
        this.task = task;
    }

    @Override
    public void onError(Throwable th) {
        Task<?> task = this.task;
        Throwable cause = task.wrap(getContext());
        // An inactive task skips the handler call entirely; an active one is completed only if
        // handle returns false.
        if (!task.isActive() ? true : !((CancellableHandler) task.handler).handle(cause)) {
            task.completeWith(cause);
            task.resume();
        }
    }

    @Override
    public Object invoke(Object obj) {
        onError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
