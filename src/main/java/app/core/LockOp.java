/*
 * Atomic descriptor that moves the mutex to unlocked only when no waiter is queued; otherwise it
 * restores the queue state.
 */
package app.core;

public final class LockOp extends OpDescriptor {

    public final LockedState state;

    public LockOp(LockedState state) {
        this.state = state;
    }

    @Override
    public Object prepare(Object /* Mutex */ _affected) {
        Mutex mutex = (Mutex)_affected;
        // succeeds only while the queue node still points to itself
        return state.getOwnerNode() == state ? null : LockSymbols.LOCK_FAILED;
    }

    @Override
    public void complete(Object /* Mutex */ _affected, Object failure) {
        Mutex mutex = (Mutex)_affected;
        Object update = failure == null ? LockSymbols.UNLOCKED : state;
        // Replaces the state only while it still holds this descriptor; a lost race is ignored.
        Mutex.STATE_UPDATER.compareAndSet(mutex, this, update);
    }
}
