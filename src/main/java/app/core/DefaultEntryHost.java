package app.core;

/**
 * Marks a list host that shows the selection tracker's default entries (the navigation's standard
 * list) instead of entries of its own while it holds the selection.
 */
public interface DefaultEntryHost {
}
