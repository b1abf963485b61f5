/*
 * Scheduler that reports wall-clock time in milliseconds since the Unix epoch.
 */
package app.core;

public class SystemClock implements Scheduler {
    @Override
    public long currentMillis() {
        return java.lang.System.currentTimeMillis();
    }
}
