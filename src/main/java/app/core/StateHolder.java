package app.core;

/**
 * Wraps a SharedState so it can serve as a StateSource.
 */
public final class StateHolder implements StateSource {
    public final SharedState state;

    public StateHolder(SharedState state) {

       this.state = state;
    }
}
