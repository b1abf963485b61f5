package app.core;

/**
 * Where the launcher's screen controllers hear item and screen events (listeners), and where the
 * screens that are showing now keep their observers (listenerSet): with none, nothing is on
 * screen to show a prompt in right away.
 */
public final class ScreenHub {
    public final CallbackList<ScreenListener> listeners = new CallbackList<>();
    public final ObserverSet listenerSet = new ObserverSet();

    /** The observers of the showing screens. */
    public static final class ObserverSet {
        public final CallbackList<Object> observers = new CallbackList<>();
    }
}
