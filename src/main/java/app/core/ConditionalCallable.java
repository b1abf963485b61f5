/*
 * Callable that, when its flag is true, queues an ExecutionTask for the request on the store's
 * work executor, wrapped in a CallbackRunner with a fresh CompletionSource. It returns null in
 * every case.
 */
package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public class ConditionalCallable implements Callable {
	public final boolean booleanValue;
	public final Store holder;
	public final Request request;
	
	public ConditionalCallable(boolean b, Store holder, Request request) {
		this.booleanValue = b;
		this.holder = holder;
		this.request = request;
	}
	
	@Override
	public Object call() {
		// When the flag is false nothing is scheduled and null comes back at once.
		if (this.booleanValue) {
			final Store holder = this.holder;
			ExecutorService executorService = TaskExecutors.executorService;
			holder.workExecutor.execute(new CallbackRunner(new ExecutionTask(holder, this.request), new CompletionSource<Object>()));
		}
		return null;
	}
}
