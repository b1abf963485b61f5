package app.core;

/** Told when the pro status changes (ProManager.listeners). */
public interface ProStatusListener {
    void onProStatusChanged(ProState state);
}
