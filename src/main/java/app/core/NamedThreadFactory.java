/*
 * Creates threads in one of two modes, chosen by the constructor: a single fixed name given as a
 * string, or pool workers numbered from a shared counter. Fixed-name threads run at maximum
 * priority (10). Numbered workers are daemons, so they never keep the JVM alive.
 */
package app.core;

import app.core.bM0bzbc9myu16tqBAE6IeiGM;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    // 0: fixed thread name, 1: numbered pool workers
    public final int kind;
    public final Object argument;

    public NamedThreadFactory(String str) {
        this.kind = 0;
        this.argument = str;
    }

    public NamedThreadFactory(AtomicInteger atomicInteger) {
        this.kind = 1;
        this.argument = atomicInteger;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                Thread thread = new Thread(runnable, (String) this.argument);
                thread.setPriority(10);
                return thread;
            default:
                AtomicInteger atomicInteger = (AtomicInteger) this.argument;
                bM0bzbc9myu16tqBAE6IeiGM commonPool = bM0bzbc9myu16tqBAE6IeiGM.N7nazCHiLLn;
                // Each call increments the shared counter first, so a counter starting at 0 names
                // the first worker CommonPool-worker-1.
                Thread workerThread = new Thread(runnable, "CommonPool-worker-".concat(String.valueOf(atomicInteger.incrementAndGet())));
                workerThread.setDaemon(true);
                return workerThread;
        }
    }
}
