package app.core;

/**
 * Stand-in for firebase-components' event type (the library is not in the build): what a
 * TaskRunner of kind 7 hands to an EventListener. Nothing reads its content.
 */
public class Event<T> {
}
