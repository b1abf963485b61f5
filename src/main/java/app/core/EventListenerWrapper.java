/*
 * Adapts an AppEventListener to BaseEventListener by passing each onEvent call through unchanged.
 * identityHash returns the wrapped listener's identity hash, so two wrappers of one listener
 * report the same value.
 */
package app.core;

import android.os.Bundle;

public final class EventListenerWrapper extends BaseEventListener {
    public final AppEventListener listener;

    public EventListenerWrapper(AppEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onEvent(String eventId, String name, Bundle params, long timestamp) {
        this.listener.onEvent(eventId, name, params, timestamp);
    }

    @Override
    public final int identityHash() {
        return System.identityHashCode(this.listener);
    }
}
