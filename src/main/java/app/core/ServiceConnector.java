package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the state of a connection to a bound service and runs its tasks one after another
 * on a handler thread that is shared by all connectors with the same name.
 *
 * @param <T> the IPC interface of the bound service
 */
public final class ServiceConnector<T extends IInterface> {

    public final Context context;

    public final BinderFactory<T> binderFactory;

    public final LogTag callback;

    public final String name;

	public final Intent intent;

	public boolean bound;

	public T service;

	public ServiceConnection serviceConnection;

    public final List<SessionTask> listeners = new ArrayList<>();

    public final IBinder.DeathRecipient deathRecipient = new DeathRecipientImpl(this);

	public final WeakReference<ServiceBinder> pendingRef;

    public static final Map<String, Handler> handlerCache = new HashMap<>();

    public ServiceConnector(Context context, LogTag callback, String name, Intent intent, BinderFactory<T> binderFactory) {
        this.context = context;
        this.callback = callback;
        this.name = name;
		this.intent = intent;
        this.binderFactory = binderFactory;
		this.pendingRef = new WeakReference<>(null);
    }

	/**
	 * Tasks from every connector sharing this name run one at a time, in post order, on a single
	 * thread.
	 */
	public final void post(SessionTask task) {
        Handler handler;
        // Lookup and creation share one lock, so two connectors with the same name never start two
        // threads.
        synchronized (handlerCache) {
            // one handler thread per connector name, created on first use
            if (!handlerCache.containsKey(name)) {
                HandlerThread handlerThread = new HandlerThread(name, Thread.MAX_PRIORITY);
                handlerThread.start();
                // Nothing here removes the entry or quits the thread.
                handlerCache.put(name, new Handler(handlerThread.getLooper()));
            }
            handler = handlerCache.get(name);
        }
        // Posting outside the lock is allowed, because Handler.post accepts calls from any thread.
        handler.post(task);
    }

    /**
     * Queued like any other task, so it runs after every task posted earlier under this name.
     */
    public final void unbind() {
        post(new UnbindTask(this));
    }

    public final void dispatchRequest(SessionTask sessionTask) {
        post(new DispatchTask(this, sessionTask.sessionId, sessionTask));
    }

}
