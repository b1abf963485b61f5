package ninja.sesame.lib.bridge.v1;

/**
 * Stand-in for the Sesame launcher bridge (not served by any registry): hears whether the bridge
 * connected to the Sesame app.
 */
public interface SesameInitOnComplete {
    void onConnect();

    void onDisconnect();
}
