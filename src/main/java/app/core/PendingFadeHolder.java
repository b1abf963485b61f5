package app.core;

/**
 * A list row's holder whose row is leaving the list with a fade. The home list's animator ends
 * its moves at once and lets its view be reused.
 */
public interface PendingFadeHolder {
}
