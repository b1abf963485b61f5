/*
 * Handles two message codes for a connection manager, each under a lock on the manager's map of
 * connections keyed by Ho177nb94TsroZO1beY3psskje$lkGmsXlkBCsKuIk7M7. Code 0 drops a connection
 * whose collection is empty, first undoing it if its flag is set. Code 1 reports a disconnect for
 * a connection in state 3. Both codes expect the key in the message's obj.
 */
package com.google.android.gms.common.internal;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;

import java.util.Objects;

public final class I1HK96kct8Z3JIkM5IC5zffsXsE implements Handler.Callback{

    public final wvF5cGvCAOop9xdid9ZiF jAtptGc3KfYpxf3p;

    /**
     * The second argument is ignored; only the manager is kept.
     */
    public I1HK96kct8Z3JIkM5IC5zffsXsE(wvF5cGvCAOop9xdid9ZiF connectionManager, JmxVuU2eVFamwQYmOUdN ignored){
        this.jAtptGc3KfYpxf3p = connectionManager;
    }

    @Override
    public final boolean handleMessage(Message message){
        switch(message.what) {
            case 0:
                // Holding the map's lock makes the check-empty-then-remove step atomic with
                // respect to any other code that locks the same map.
                synchronized (this.jAtptGc3KfYpxf3p.B7OTo4S3u5W9fSpseYZ0Gek) {
                    Ho177nb94TsroZO1beY3psskje$lkGmsXlkBCsKuIk7M7 key = (Ho177nb94TsroZO1beY3psskje$lkGmsXlkBCsKuIk7M7) message.obj;
                    IRHO48wbA1crlQkHFAojmYj connection = this.jAtptGc3KfYpxf3p.B7OTo4S3u5W9fSpseYZ0Gek.get(key);
                    if (connection != null && connection.jAtptGc3KfYpxf3p.isEmpty()) {
                        if (connection.B7OTo4S3u5W9fSpseYZ0Gek) {
                            // Drops any queued code 1 message carrying this connection's
                            // GfoNNpoQj67k1wW7fXT before tearing the connection down. It then
                            // calls the manager's JAxC9uSdV9jjZmGrSLskKh2jj52A with
                            // lB9xd4wdPRpNGiFDopRt and the connection, clears the flag and records
                            // state 2.
                            connection.SQHNP7HQIQedZ2SYzYWw5x8mz3b8H.GfoNNpoQj67k1wW7fXT.removeMessages(1, connection.GfoNNpoQj67k1wW7fXT);
                            wvF5cGvCAOop9xdid9ZiF manager = connection.SQHNP7HQIQedZ2SYzYWw5x8mz3b8H;
                            manager.JAxC9uSdV9jjZmGrSLskKh2jj52A.B7OTo4S3u5W9fSpseYZ0Gek(manager.lB9xd4wdPRpNGiFDopRt, connection);
                            connection.B7OTo4S3u5W9fSpseYZ0Gek = false;
                            connection.ZEuG2mb5Nsj1pUyFuF8Wn5 = 2;
                        }
                        this.jAtptGc3KfYpxf3p.B7OTo4S3u5W9fSpseYZ0Gek.remove(key);
                    }
                    return true;
                }
            case 1:
                synchronized (this.jAtptGc3KfYpxf3p.B7OTo4S3u5W9fSpseYZ0Gek) {
                    Ho177nb94TsroZO1beY3psskje$lkGmsXlkBCsKuIk7M7 key = (Ho177nb94TsroZO1beY3psskje$lkGmsXlkBCsKuIk7M7) message.obj;
                    IRHO48wbA1crlQkHFAojmYj connection = this.jAtptGc3KfYpxf3p.B7OTo4S3u5W9fSpseYZ0Gek.get(key);
                    // Only state 3 triggers a report. When the connection has no stored component
                    // name, one is built from the key's ZEuG2mb5Nsj1pUyFuF8Wn5 with class name
                    // "unknown", and that package name must not be null.
                    if (connection != null && connection.ZEuG2mb5Nsj1pUyFuF8Wn5 == 3) {
                        String valueOf = String.valueOf(key);
                        new Exception();
                        ComponentName componentName = connection.JAxC9uSdV9jjZmGrSLskKh2jj52A;
                        if (componentName == null) {
                            componentName = null;
                        }
                        if (componentName == null) {
                            String packageName = key.ZEuG2mb5Nsj1pUyFuF8Wn5;
                            Objects.requireNonNull(packageName, "null reference");
                            componentName = new ComponentName(packageName, "unknown");
                        }
                        connection.onServiceDisconnected(componentName);
                    }
                    return true;
                }
            default:
                // Returning false passes any other message code on to the Handler's own
                // handleMessage.
                return false;
        }
    }
}
