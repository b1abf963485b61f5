package app.core;

/**
 * An app shortcut as a feed (the favourites or a pop-up) shows it, apart from the app list: its
 * options sheet offers only pinning it to the favourites or to the app list.
 */
public interface ShortcutFeedItem {
}
