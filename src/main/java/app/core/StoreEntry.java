package app.core;

/** What an ItemStore keeps under a key. */
public interface StoreEntry {
}
