package app.core;

/**
 * The actions an ActionListener is told of by name; TRIGGER starts a waiting ActionProcessor2
 * (CallbackDispatcher) and does nothing itself when performed.
 */
public enum Actions implements Action {
    TRIGGER;

    @Override
    public void perform() {
    }
}
