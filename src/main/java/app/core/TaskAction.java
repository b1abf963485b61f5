package app.core;

/**
 * Listener run after the remote configuration has taken new values (see PreferenceStore).
 */
public interface TaskAction {
    void run();
}
