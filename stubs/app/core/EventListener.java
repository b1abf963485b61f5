package app.core;

/**
 * Stand-in for firebase-components' event handler (the library is not in the build): hears the
 * events a TaskRunner of kind 7 delivers.
 */
public interface EventListener<T> {
    void handle(Event<T> event);
}
