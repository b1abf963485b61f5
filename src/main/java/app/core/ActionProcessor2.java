package app.core;

import java.util.concurrent.Executor;

/**
 * Work that waits for the TRIGGER action (CallbackDispatcher) and then starts on the given
 * executor, reporting its actions to the given listener. Nothing in the app creates one yet.
 */
public abstract class ActionProcessor2 {
    /** Set while the processor waits for its trigger; the dispatcher clears it before start. */
    public boolean awaitingTrigger;

    public abstract void start(Executor executor, ActionListener listener);
}
