/*
 * Defers starting one work item so the start can run on any thread. Run passes the stored spec id
 * and runtime extras to the processor's work runner launcher.
 */
package app.core;

import androidx.work.WorkerParameters;

public class StartWorkRunnable implements Runnable {
    public Processor mProcessor;
    public String mWorkSpecId;
    public WorkerParameters.RuntimeExtras mRuntimeExtras;

    public StartWorkRunnable(Processor processor, String workSpecId, WorkerParameters.RuntimeExtras runtimeExtras) {
        this.mProcessor = processor;
        this.mWorkSpecId = workSpecId;
        this.mRuntimeExtras = runtimeExtras;
    }

    @Override
    public void run() {
        // The processor and its launcher must be set before run is called, or this dereference
        // fails.
        this.mProcessor.mWorkRunnerLauncher.startWork(this.mWorkSpecId, this.mRuntimeExtras);
    }
}
