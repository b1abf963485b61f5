/*
 * Callback that receives each SessionChange, or null when no player is current.
 */
package app.core;

public interface SessionListener {
    void onSessionChanged(SessionChange sessionChange);
}
