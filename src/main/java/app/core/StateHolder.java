package app.core;

import org.koin.core.context.GlobalContext;

/**
 * Wraps the Koin GlobalContext (SharedState is a copy of it) so it can serve as a StateSource.
 */
public final class StateHolder implements StateSource {
    public final GlobalContext state;

    /** The state a PendingStateTask of mode 0 moves from pending into current. */
    public Object current;
    public Object pending;

    public StateHolder(GlobalContext state) {

       this.state = state;
    }
}
