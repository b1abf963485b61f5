package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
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

    /**
     * Makes value the pending state. The update does not suspend, so it is done when it returns;
     * SuspendContinuation is the continuation it resumes with.
     */
    public static Object update(StateHolder holder, Object value, Continuation<?> continuation) {
        holder.pending = value;
        return Unit.INSTANCE;
    }
}
