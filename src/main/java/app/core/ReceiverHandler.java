package app.core;

import android.content.Context;
import android.content.Intent;

/** What a DelegatingReceiver hands each broadcast it receives to. */
public interface ReceiverHandler {
    void handle(Context context, Intent intent);
}
