package app.core;

/**
 * Base for a runnable task that carries a time value and a scheduler.
 */
public abstract class TimedTask implements Runnable {

    public Scheduler scheduler;

    public long delayMillis;

    public TimedTask() {
        this.delayMillis = 0L;
        this.scheduler = DefaultTaskPolicy.instance;
    }

    public TimedTask(long delayMillis, Scheduler scheduler) {
        this.delayMillis = delayMillis;
        this.scheduler = scheduler;
    }
}
