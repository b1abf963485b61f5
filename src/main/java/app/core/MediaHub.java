package app.core;

/** The home screen's media parts: the transport whose colours the media cards share. */
public final class MediaHub {
    public final MediaTransport transport;

    public MediaHub(LauncherInitializer init) {
        this.transport = new MediaTransport(init);
    }
}
