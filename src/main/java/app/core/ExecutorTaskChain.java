/*
 * Continues a task chain. For a null Value it passes null to one static helper in the
 * com.google.android.gms.tasks package. Otherwise it builds the source loader's load task and a
 * fetch task from its service on the stored executor, and passes both as a list to another helper
 * there.
 */
package app.core;

import java.util.Arrays;

public class ExecutorTaskChain implements PendingTaskSource {
	
	public final TaskSource source;
	public final java.util.concurrent.Executor executor;
	
	public ExecutorTaskChain(TaskSource source, java.util.concurrent.Executor executor) {
		this.source = source;
		this.executor = executor;
	}
	
	@Override
	public Task then(Object obj) {
		// A null argument passes this cast, but a non-null argument that is not a Value throws
		// ClassCastException.
		if (((Value)obj) == null)
			return com.google.android.gms.tasks.lkGmsXlkBCsKuIk7M7.lB9xd4wdPRpNGiFDopRt(null);
		
		// Both tasks are created before the list is built: the load task first, then the fetch
		// task.
		return com.google.android.gms.tasks.lkGmsXlkBCsKuIk7M7.GfoNNpoQj67k1wW7fXT(Arrays.asList(new Task<?>[] {
				DataLoader.load(source.loader),
				source.loader.service.fetch(this.executor)
		}));
	}
}
