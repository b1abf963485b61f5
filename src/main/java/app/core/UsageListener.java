package app.core;

/**
 * Hears when the home screen comes to the foreground (onStart) and when it is hidden (onHidden).
 */
public interface UsageListener {
    void onStart();

    void onHidden();
}
