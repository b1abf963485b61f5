/*
 * A mutex waiter that wraps a suspended coroutine until the lock is handed to it; tryResume claims
 * the waiter and resumes the continuation, registering UnlockOnFailure as the cancellation
 * handler, and completeResume then finishes a successful tryResume.
 */
package app.core;

public final class LockContinuation extends LockWaiterBase {
    public final Mutex mutex;
    public final CancellableContinuation<Unit> cont;

    public LockContinuation(Mutex mutex, Object owner, CancellableContinuation cont) {
        super(mutex, owner);
        this.mutex = mutex;
        this.cont = (CancellableContinuation<Unit>)cont;
    }

    @Override
    public void completeResume() {
        cont.completeResume(ResumeSymbols.TOKEN);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = StringBuilderFactory.create("LockCont[");
        stringBuilder.append(owner);
        stringBuilder.append(", ");
        stringBuilder.append(cont);
        stringBuilder.append("] for ");
        stringBuilder.append(mutex);
        return stringBuilder.toString();
    }

    @Override
    public boolean tryResume() {
        // Flipping the flag from false to true lets only one caller claim this waiter; any later
        // call returns false without touching the continuation.
        if (!LockWaiterBase.RESUMED_UPDATER.compareAndSet(this, Boolean.FALSE, Boolean.TRUE)) {
            return false;
        } else {
            return cont.tryResume(Unit.INSTANCE, null, new UnlockOnFailure(mutex, this)) != null;
        }
    }
}
