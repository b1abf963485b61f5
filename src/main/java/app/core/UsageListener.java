package app.core;

/**
 * Hears when the home screen comes to the foreground (onStart) and when it is hidden (onHidden).
 */
public interface UsageListener {
    default void onStart() {
    }

    default void onHidden() {
    }
}
