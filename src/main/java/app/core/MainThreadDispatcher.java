/*
 * Handles messages on the Android main thread: code 0 carries a PendingMessage that is checked
 * under a shared lock and then consumed, and other codes fall through.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Objects;

public class MainThreadDispatcher {

    public static MainThreadDispatcher instance;
    public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    PendingMessage pendingMsg = (PendingMessage)msg.obj;
                    synchronized (lock) {
                        // A message without a pending entry is rejected with a NullPointerException
                        Objects.requireNonNull(pendingMsg);
                        return true;
                    }
                }
            }
            // Returning false lets the Handler call its own handleMessage for any code other than
            // 0.
            return false;
        }
    });
    public final Object lock = new Object();
}
