/*
 * Shared Runnable whose run does nothing, usable wherever a placeholder action is needed.
 */
package app.core;

public final class NoOpRunnable implements Runnable {
    public static final Runnable instance = new NoOpRunnable();

    @Override
    public final void run() {
    }
}
