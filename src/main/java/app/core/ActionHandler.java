package app.core;

/**
 * The callback an ActionRunnable holds as a Flag and runs with its argument.
 */
public interface ActionHandler extends Flag {
    void handle(ActionTarget target);
}
