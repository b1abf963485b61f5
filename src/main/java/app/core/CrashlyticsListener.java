/*
 * Routes analytics events through AnalyticsProxy, first into a buffering sink and later into a
 * live service session. onEvent forwards each event to the proxy's current sink and also keeps it
 * while that sink is buffering. When the service result arrives, a receiver is registered, kept
 * events are replayed into a new session, and that session becomes the sink. Both buffering and
 * sink switching happen under the proxy's lock.
 */
package app.core;

import android.os.Bundle;
import android.util.Log;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class CrashlyticsListener implements EventSink, ResultListener5, ResultCallback {
  public final AnalyticsProxy proxy;

  public CrashlyticsListener(AnalyticsProxy proxy, int i) {
    this.proxy = proxy;
  }

  @Override
  public void onEvent(LoggedEvent event) {
    AnalyticsProxy proxy = this.proxy;
    synchronized (proxy) {
      // Events are kept only while the sink is buffering, so they can be replayed once the session
      // exists.
      if (proxy.sink instanceof BufferingSink) {
        proxy.pendingEvents.add(event);
      }
      proxy.sink.onEvent(event);
    }
  }

  @Override
  public void onResult(String str, Bundle bundle) {
    this.proxy.eventLatch.onResult(str, bundle);
  }

  @Override
  public void onResult(Result result) {
    AnalyticsProxy proxy = this.proxy;
    Objects.requireNonNull(proxy);
    AnalyticsService service = (AnalyticsService) result.get();
    ServiceEventLogger logger = new ServiceEventLogger(service);
    AnalyticsReceiver receiver = new AnalyticsReceiver();
    // Registers under "clx" first and falls back to "crash" when that returns no handle. If
    // neither returns a handle, the proxy keeps its current sink and latch.
    AnalyticsService.Handle handle = service.getAnalytics("clx", receiver);
    if (handle == null) {
      Log.isLoggable("FirebaseCrashlytics", 3);
      handle = service.getAnalytics("crash", receiver);
    }
    if (handle != null) {
      Log.isLoggable("FirebaseCrashlytics", 3);
      ModuleSession session = new ModuleSession(14);
      AnalyticsEventLatch eventLatch = new AnalyticsEventLatch(logger, 500, TimeUnit.MILLISECONDS);
      // Replays buffered events into the new sink before switching over.
      synchronized (proxy) {
        for (LoggedEvent event : proxy.pendingEvents) {
          session.onEvent(event);
        }
        receiver.session = session;
        receiver.latch = eventLatch;
        proxy.sink = session;
        proxy.eventLatch = eventLatch;
      }
    }
  }
}
