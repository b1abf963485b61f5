package app.core;

/**
 * The screens of the home list. KustomVariableBroadcaster sends the ordinal-based screen value,
 * so the order here is part of what other apps see.
 */
public enum ItemKey {
    EDIT_FEED,
    HOME,
    ALL,
    SEARCH,
    SHORTCUT_PREVIEW,
    /** The credits page opened from the community settings. */
    CREDITS
}
