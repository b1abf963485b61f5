/*
 * Sends each accepted analytics event to the client's event service as a new bundle holding its
 * name, timestamp and params. Events with a null or "crash" source, or a blocklisted name, are
 * dropped silently.
 */
package app.core;

import android.os.Bundle;

public final class AnalyticsEventLogger implements EventSink {

    public final AnalyticsClient client;

    public AnalyticsEventLogger (AnalyticsClient client) {
        this.client = client;
    }

    @Override
    public final void logEvent (String src, String eventName, Bundle params, long now) {
        if (src == null || src.equals("crash") || EventBlocklist.names.contains(eventName)) {return;}
        // A new outer bundle is built on each call, and the caller's params are nested under
        // "params" rather than merged.
        Bundle e = new Bundle();
        e.putString("name", eventName);
        e.putLong("timestampInMillis", now);
        e.putBundle("params", params);
        ((EventService) client.service).send(3, e);
    }
}
