/*
 * A session task that retries telling ModuleManager that a module finished. Each error spends one
 * unit of the retry budget it was built with.
 */
package app.core;

import android.os.Bundle;

public final class ModuleCompletionTask extends SessionTask<Void> {
	public final int retryCount;
	public final ModuleManager service;
	public final String moduleName;
	public final int sessionId;
	/**
	 * Releases the manager's lock before it retries. The error is logged every time, and a new
	 * call is made only while retries remain: starting at 2 allows two more attempts, and at 0 it
	 * stops.
	 */
	@Override
	public final void onError2(Bundle bundle) {
		service.lock.release();
		int errorCode = bundle.getInt("error_code");
		ModuleManager.LOGGER.log(6, "onError(%d), retrying notifyModuleCompleted...", new Object[]{errorCode});
		if (retryCount > 0) {
			service.notifyModuleCompleted(sessionId, moduleName, retryCount - 1);
		}
	}
	public ModuleCompletionTask(ModuleManager service, ModuleSession session, int sessionId, String moduleName, int retryCount) {
		super(service, session);
		this.service = service;
		this.sessionId = sessionId;
		this.moduleName = moduleName;
		this.retryCount = retryCount;
	}
}
