/*
 * Callback through which a music card asks its host to redraw it.
 */
package app.core;

public interface MusicCardListener {
    void refresh(MusicCard card, boolean isForced);
}
