package app.core;

/**
 * Told when a value it watches changes (the media transport's colour swatch for the music card);
 * value is the new value.
 */
public interface ValueObserver {
    void onArtLoaded(Object value);
}
