/*
 * Exposes the task-thread cleanup-on-exit flag of the measurement scheduler, which defaults to
 * false. The flag is read through B7OTo4S3u5W9fSpseYZ0Gek on every call.
 */
package app.core;

import com.google.android.gms.internal.measurement.wvF5cGvCAOop9xdid9ZiF;

public final class TaskThreadFlags implements TaskThreadFlagsApi{

	public static final wvF5cGvCAOop9xdid9ZiF<Boolean> taskThreadCleanupOnExit =
			new FlagBuilder(FlagSource.forPackage("com.google.android.gms.measurement"))
					.booleanFlag(
							"measurement.scheduler.task_thread.cleanup_on_exit", /* defaultValue= */ false);

	@Override
	public boolean isCleanupOnExit(){
		return taskThreadCleanupOnExit.B7OTo4S3u5W9fSpseYZ0Gek().booleanValue();
	}
}
