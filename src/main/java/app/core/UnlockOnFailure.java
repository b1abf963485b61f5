/*
 * Handler passed to tryResume: when invoked, it releases the mutex for the waiter's owner and
 * ignores the throwable argument.
 */
package app.core;

public final class UnlockOnFailure extends LambdaBase implements Function1 {
    public final Mutex mutex;
    public final LockContinuation lockCont;

    public UnlockOnFailure(Mutex mutex, LockContinuation lockCont) {
        super(1);
        this.mutex = mutex;
        this.lockCont = lockCont;
    }

    @Override
    public Object invoke(Object /* Throwable */ t) {
        mutex.unlock(lockCont.owner);
        return Unit.INSTANCE;
    }
}
