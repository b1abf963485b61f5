/*
 * Counts consecutive failed responses and holds back new requests until a computed retry time has
 * passed, with all state guarded by the instance lock.
 */
package app.core;

import java.util.concurrent.TimeUnit;

public class RetryPolicy {
   public static final long MAX_BACKOFF_MILLIS;
   public static final long ONE_DAY_MILLIS;
   public final Clock clock;
   public int failureCount;
   public long nextRetryTime;

   static {
      ONE_DAY_MILLIS = TimeUnit.HOURS.toMillis(24L);
      MAX_BACKOFF_MILLIS = TimeUnit.MINUTES.toMillis(30L);
   }

   public RetryPolicy() {
      this.clock = Clock.create();
   }

   public void onResponse(int status) {
      synchronized (this) {
         // success, unauthorized and not found reset the failure count
         if (status >= 200 && status < 300 || status == 401 || status == 404) {
            this.failureCount = 0;
            return;
         }
         this.failureCount++;
         long delay;
         if (status == 429 || status >= 500 && status < 600) {
            // exponential backoff with random jitter, capped
            double backoff = Math.pow(2.0, this.failureCount);
            // The base is 2^failureCount plus 0 to 999 of jitter, capped at MAX_BACKOFF_MILLIS; a
            // third failure in a row gives 8 plus jitter, and the 1,800,000 cap takes over from
            // the 21st failure on.
            delay = (long) Math.min(backoff + (long) (Math.random() * 1000.0), MAX_BACKOFF_MILLIS);
         } else {
            // Any other failing status, such as 400 or a 3xx, waits a full day.
            delay = ONE_DAY_MILLIS;
         }
         this.nextRetryTime = this.clock.now() + delay;
      }
   }

   public synchronized boolean canRequest() {
      boolean allowed;
      // Requests pass when no failures are recorded or the clock has moved strictly past
      // nextRetryTime; at exactly that time they are still held back.
      if (this.failureCount != 0 && this.clock.now() <= this.nextRetryTime) {
         allowed = false;
      } else {
         allowed = true;
      }

      return allowed;
   }
}
