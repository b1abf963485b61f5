package app.core;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import dralalio.launcher.R;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Triple;

/**
 * Logs an analytics event and blocks until an "_ae" event is reported back or the timeout runs out.
 *
 * The fields are shared with a second form built from a {@link Context}, where they hold the
 * payload, its entries, a title, an icon resource and a flag instead.
 */
public class AnalyticsEventLatch implements ResultListener4, ResultListener5 {
    public final int timeoutSeconds;
    public final Object context;
    public final Object payload;
    public final Object lock;

    public Object latch;

    public boolean eventReceived;

    /**
     * At least one of the entries' first, second or third must be non-null, otherwise
     * IllegalArgumentException is thrown.
     */
    public AnalyticsEventLatch(Context context, EventPayload payload, Triple<?, ?, ?> payloadEntries, CharSequence contentInfo, int iconRes, boolean richHint) {
        this.context = context;
        this.payload = payload;
        this.lock = payloadEntries;
        this.latch = contentInfo;
        this.timeoutSeconds = iconRes;
        this.eventReceived = richHint;
        boolean hasEntries = payloadEntries.getFirst() != null || payloadEntries.getSecond() != null || payloadEntries.getThird() != null;
        if (!hasEntries) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    public AnalyticsEventLatch(Context context, EventPayload payload, Triple<?, ?, ?> payloadEntries, int titleRes, CharSequence payloadTitle, int iconRes, boolean richHint, int defaults) {
        // Flag 0x10 takes the title from a string resource instead of payloadTitle. Flag 0x20
        // replaces iconRes with the promotion drawable.
        this(context, payload, payloadEntries, (defaults & 0x10) != 0 ? context.getString((defaults & 0x8) != 0 ? 0 : titleRes) : payloadTitle, (defaults & 0x20) != 0 ? R.drawable.promotion_black_friday : iconRes, richHint);
    }

    /**
     * The timeout is counted in the given unit; for example, 5 with MILLISECONDS waits 5 ms.
     */
    public AnalyticsEventLatch(AnalyticsHolder context, int timeoutSeconds, TimeUnit unit) {
        this.lock = new Object();
        this.eventReceived = false;
        this.context = context;
        this.timeoutSeconds = timeoutSeconds;
        this.payload = unit;
    }

    /**
     * Releases the waiting thread when an "_ae" event arrives.
     *
     * @param eventName -           name of the received event
     * @param payload -           payload, unused
     */
    @Override
    public void deliverResult(String eventName, Bundle payload) {
        // The latch exists only while onResult is waiting, so an "_ae" arriving at any other time
        // is dropped.
        CountDownLatch latch = (CountDownLatch) this.latch;

        if (latch == null) {
            return;
        } else {
            if ("_ae".equals(eventName)) {
                latch.countDown();
            }
        }
    }

    /**
     * Logs an event using the analytics connector, then waits until deliverResult receives "_ae".
     */
    @Override
    public void onResult(String eventName, Bundle eventPayload) {
        // Synchronize on lock so that no other call can replace latch or eventReceived meanwhile.
        synchronized (this.lock) {
            Objects.toString(eventPayload);
            Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
            // A fresh latch is created before logEvent, so an "_ae" reported during logging still
            // releases this wait.
            this.latch = new CountDownLatch(1);
            // An event may have been received earlier without the latch waiting for it.
            this.eventReceived = false;
            ((AnalyticsConnector) ((AnalyticsHolder) context).connector).logEvent("clx", eventName, eventPayload);
            Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);

            try {
                // On timeout eventReceived stays false. An interrupt also ends the wait, leaving
                // it false.
                if (((CountDownLatch) this.latch).await(this.timeoutSeconds, (TimeUnit) payload)) {
                    this.eventReceived = true;
                    Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
                }
            } catch (InterruptedException e) {
            }

            // The latch is cleared while still holding the lock, so later deliverResult calls
            // return without effect.
            this.latch = null;
        }
    }

}
