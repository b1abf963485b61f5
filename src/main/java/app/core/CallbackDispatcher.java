/*
 * Routes each incoming action. The first trigger action, while the processor is still awaiting it,
 * starts the processor with the stored executor and listener. Every other action goes to the
 * listener.
 */
package app.core;

import java.util.concurrent.Executor;

/** An action listener that starts its target once on the trigger action and forwards all other actions. */
public final class CallbackDispatcher implements ActionListener {
    public final ActionProcessor2 target;
    public final Executor executor;
    public final ActionListener listener;

    public CallbackDispatcher(ActionProcessor2 target, Executor executor,
            ActionListener listener) {
        this.target = target;
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onAction(Action action) {
        ActionProcessor2 processor2 = target;
        Executor executor = this.executor;
        ActionListener listener = this.listener;
        // The flag is cleared before start, so a later trigger is forwarded to the listener
        // instead of starting again. Actions are dropped when the listener is null.
        if (processor2.awaitingTrigger && action == Actions.TRIGGER) {
            processor2.awaitingTrigger = false;
            processor2.start(executor, listener);
        } else if (listener != null) {
            listener.onAction(action);
        }
    }
}
