/*
 * Coroutine continuation tied to one waiting thread and an owner; its unparkWaiter override
 * releases that thread through LockSupport.unpark.
 */
package app.core;

import java.util.concurrent.locks.LockSupport;

public final class BlockingThreadContinuation<T> extends BaseCoroutine<T>
{
	public final Thread waiterThread;
	public final CoroutineOwner owner;

	public BlockingThreadContinuation(
		AppCoroutineContext context,
		Thread waiterThread,
		CoroutineOwner owner)
	{
		super(context, true, true);
		this.waiterThread = waiterThread;
		this.owner = owner;
	}

	// wakes the waiting thread unless the call comes from that thread itself
	@Override
	public void unparkWaiter(Object obj)
	{
		// Unparking the waiter from its own thread would leave a spare permit, so that thread's
		// next park would return at once.
		if (!CollectionUtils.areEqual(Thread.currentThread(), this.waiterThread)) {
			LockSupport.unpark(this.waiterThread);
		}
	}
}
