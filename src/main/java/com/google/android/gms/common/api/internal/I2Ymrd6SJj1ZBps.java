/*
 * Holds a listener and delivers notifiers to it on a handler bound to the given looper. The
 * constructor creates the handler, stores the listener and builds its key from the listener and
 * the string. Posting sends a message of kind 1 that carries the notifier. On delivery, the
 * handler reads the volatile listener field. It calls the notifier's failure method if that field
 * is null or if notifying throws.
 */
package com.google.android.gms.common.api.internal;

import android.os.Looper;
import android.os.Message;

import androidx.annotation.RecentlyNonNull;

import app.core.LooperHandler;

/**
 * Holds a listener and hands notifiers to it on the handler of the given looper.
 */
public final class I2Ymrd6SJj1ZBps<L> {

    public I2Ymrd6SJj1ZBps(Looper looper, L listener, String listenerKey) {
        jAtptGc3KfYpxf3p = new LooperHandler(looper) {
            @Override
            public final void handleMessage(Message message) {
                com.google.android.gms.common.internal.JmxVuU2eVFamwQYmOUdN.jAtptGc3KfYpxf3p(message.what == 1);
                I2Ymrd6SJj1ZBps$dyJ12pdUCa6WZUAJse4KVufhlt notifier = (I2Ymrd6SJj1ZBps$dyJ12pdUCa6WZUAJse4KVufhlt) message.obj;
                // The field is read at delivery time, so a listener set to null after posting is
                // treated as gone.
                L current = I2Ymrd6SJj1ZBps.this.ZEuG2mb5Nsj1pUyFuF8Wn5;
                if (current == null) {
                    notifier.ZEuG2mb5Nsj1pUyFuF8Wn5();
                } else {
                    try {
                        notifier.jAtptGc3KfYpxf3p(current);
                    } catch (RuntimeException e) {
                        // The failure callback runs before the exception is rethrown, so the
                        // notifier learns of the failure while the error still reaches the looper.
                        notifier.ZEuG2mb5Nsj1pUyFuF8Wn5();
                        throw e;
                    }
                }
            }
        };
        this.ZEuG2mb5Nsj1pUyFuF8Wn5 = listener;
        com.google.android.gms.common.internal.JmxVuU2eVFamwQYmOUdN.GfoNNpoQj67k1wW7fXT(listenerKey);
        this.B7OTo4S3u5W9fSpseYZ0Gek = new I2Ymrd6SJj1ZBps$lkGmsXlkBCsKuIk7M7<>(listener, listenerKey);
    }

    /**
     * Posts the notifier to the handler, which passes it the held listener.
     */
    public final void jAtptGc3KfYpxf3p(@RecentlyNonNull I2Ymrd6SJj1ZBps$dyJ12pdUCa6WZUAJse4KVufhlt<? super L> notifier) {
        Message message = jAtptGc3KfYpxf3p.obtainMessage(1, notifier);
        jAtptGc3KfYpxf3p.sendMessage(message);
    }

    public final LooperHandler jAtptGc3KfYpxf3p;

    public volatile L ZEuG2mb5Nsj1pUyFuF8Wn5;

    public volatile I2Ymrd6SJj1ZBps$lkGmsXlkBCsKuIk7M7<L> B7OTo4S3u5W9fSpseYZ0Gek;
}
