package ninja.sesame.lib.bridge.v1;

/** Stand-in for the Sesame launcher bridge: hears whether an integration change took effect. */
public interface IntegrationOnComplete {
    void onComplete(boolean succeeded);
}
