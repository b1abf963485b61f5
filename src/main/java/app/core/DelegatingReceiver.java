/*
 * Broadcast receiver that passes each received context and intent unchanged to the handler given
 * at construction, so callers supply behaviour without subclassing.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class DelegatingReceiver extends BroadcastReceiver {
    public final ReceiverHandler onReceiveHandler;

    public DelegatingReceiver(ReceiverHandler onReceiveHandler) {
        this.onReceiveHandler = onReceiveHandler;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.onReceiveHandler.handle(context, intent);
    }
}
