package app.core;

/**
 * Something the screen controller keeps on behalf of the home activity (ScreenController.listeners).
 */
public interface ActivityCallback {
}
