package app.core;

/**
 * Gives access to a loading-state store and a dispatcher.
 */
public interface ComponentProvider {
    LoadingState getStore();

    Dispatcher getDispatcher();
}
