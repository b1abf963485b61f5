package app.core;

/** Polls its owner's source again when asked (refresh); ObserverAdapter kind 2 asks while the owner polls. */
public final class PollingController {
    public final Object owner;
    private final Runnable poll;

    public PollingController(PollingConfig owner, Runnable poll) {
        this.owner = owner;
        this.poll = poll;
    }

    public void refresh() {
        poll.run();
    }
}
