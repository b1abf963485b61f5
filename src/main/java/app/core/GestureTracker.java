package app.core;

/**
 * Gestures that start when the home list is pulled past its start or end.
 */
public final class GestureTracker {
    private GestureTracker() {
    }

    public interface Listener {
        /** The tracker was reset; any gesture in progress is dropped. */
        void onCleared();

        /** A pull past the list's edge began: fromLeft is true at the start (top), false at the end. */
        void beginGesture(boolean fromLeft);
    }
}
