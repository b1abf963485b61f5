/*
 * Packs one of several deferred actions into a single Runnable. Each constructor records a kind
 * code plus a target and a payload, and run switches on that code to cast both back and perform
 * the matching action. The actions are tagging views, removing a widget, finishing a job,
 * completing a one-shot provider, adding to a lazily built set, delivering an event, opening a
 * root shell and passing on a shell result. All fields are final, so an instance always performs
 * the one action chosen at construction.
 */
package app.core;

import android.app.job.JobParameters;
import android.view.View;

import dralalio.launcher.widget.WidgetManager;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.topjohnwu.superuser.NoShellException;
import com.topjohnwu.superuser.Shell;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class TaskRunner implements Runnable {

    /**
     * Selects the branch in run. Only the constructors set it, using codes 0 and 3 through 9.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public TaskRunner(Shell.Result target, Shell.ResultCallback payload) {
        this.kind = 9;
        this.target = target;
        this.payload = payload;
    }

    public TaskRunner(ViewTagConfig target, View[] payload) {
        this.kind = 0;
        this.target = target;
        this.payload = payload;
    }

    public TaskRunner(LazyUnmodifiableSet target, Result payload) {
        this.kind = 6;
        this.target = target;
        this.payload = payload;
    }

    public TaskRunner(DoubleCheckProvider target, Result payload) {
        this.kind = 5;
        this.target = target;
        this.payload = payload;
    }

    public TaskRunner(WidgetManager target, ResizableWidgetHost payload) {
        this.kind = 3;
        this.target = target;
        this.payload = payload;
    }

    public TaskRunner(JobInfoSchedulerService target, JobParameters payload) {
        this.kind = 4;
        this.target = target;
        this.payload = payload;
    }

    public TaskRunner(Map.Entry target, Event payload) {
        this.kind = 7;
        this.target = target;
        this.payload = payload;
    }

    public TaskRunner(Executor target, Flag payload) {
        this.kind = 8;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ViewTagConfig config = (ViewTagConfig) this.target;
                View[] views = (View[]) this.payload;
                // A tag id of -1 means that tag is skipped. Otherwise each view gets the current
                // System.nanoTime under timestampTagId, then its clearTagId tag is set to null.
                if (config.timestampTagId != -1) {
                    for (View v : views) {
                        v.setTag(config.timestampTagId, System.nanoTime());
                    }
                }
                if (config.clearTagId != -1) {
                    for (View v : views) {
                        v.setTag(config.clearTagId, null);
                    }
                }
                return;
            }
            case 3:
                ((WidgetManager) this.target).removeWidget((ResizableWidgetHost) this.payload);
                return;
            case 4:
                ((JobInfoSchedulerService) this.target).jobFinished((JobParameters) this.payload, false);
                return;
            case 5: {
                DoubleCheckProvider delegate = (DoubleCheckProvider) this.target;
                Result supply = (Result) this.payload;
                // This succeeds only while instance still holds the DOUBLE_CHECK_LOCK marker. A
                // second call finds the stored result instead and throws.
                if (delegate.instance != ProviderConstants.DOUBLE_CHECK_LOCK) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ResultCallback provider;
                // The provider is taken and cleared and the result stored under the delegate's
                // lock. The callback runs after the lock is released.
                synchronized (delegate) {
                    provider = delegate.provider;
                    delegate.provider = null;
                    delegate.instance = supply;
                }
                provider.onResult(supply);
                return;
            }
            case 6: {
                LazyUnmodifiableSet e = (LazyUnmodifiableSet) this.target;
                Result t = (Result) this.payload;
                synchronized (e) {
                    // Until the set is built, results are queued in providers. Afterwards each
                    // value is fetched with get and added straight to the cached set.
                    if (e.cachedSet == null) {
                        e.providers.add(t);
                    } else {
                        e.cachedSet.add(t.get());
                    }
                }
                return;
            }
            case 7: {
                Map.Entry entry = (Map.Entry) this.target;
                Event event = (Event) this.payload;
                ((EventListener) entry.getKey()).handle(event);
                return;
            }
            case 8: {
                Executor executor = (Executor) this.target;
                Flag callback = (Flag) this.payload;
                ShellSession shell;
                try {
                    // The class lock serializes shell building and the lazy creation of
                    // primaryCache across threads.
                    synchronized (SharedState2.class) {
                        SharedState2.enabled = true;
                        if (SharedState2.primaryCache == null) {
                            SharedState2.primaryCache = new SessionCache();
                        }
                        SessionCache builder = SharedState2.primaryCache;
                        shell = null;
                        // First try a shell started with "--mount-master"; it is kept only with status 2
                        if (!builder.hasFlags(1) && builder.hasFlags(2)) {
                            try {
                                shell = builder.build("", "--mount-master");
                                if (shell.status != 2) {
                                    shell = null;
                                }
                            } catch (NoShellException ignored) {
                            }
                        }
                        // Falls back to a plain build, which is kept only when its status is 1.
                        // Flag 1 skips both of these attempts.
                        if (shell == null && !builder.hasFlags(1)) {
                            try {
                                shell = builder.build("");
                                if (shell.status != 1) {
                                    shell = null;
                                }
                            } catch (NoShellException ignored) {
                            }
                        }
                        // The last attempt accepts any status. A NoShellException here ends run
                        // without ever calling back.
                        if (shell == null) {
                            shell = builder.build("");
                        }
                        SharedState2.enabled = false;
                    }
                } catch (NoShellException ignored) {
                    return;
                }
                // With no executor, the callback runs on the current thread. Otherwise it is
                // wrapped in an ActionRunnable and handed to the executor.
                if (executor == null) {
                    ((ActionHandler) callback).handle(shell);
                } else {
                    executor.execute(new ActionRunnable(callback, shell, 1));
                }
                return;
            }
            case 9: {
                Shell.Result result = (Shell.Result) this.target;
                Shell.ResultCallback actionListener = (Shell.ResultCallback) this.payload;
                // A null result fails with a NullPointerException before the callback is reached.
                Objects.requireNonNull(result);
                actionListener.onResult(result);
                return;
            }
        }
    }
}
