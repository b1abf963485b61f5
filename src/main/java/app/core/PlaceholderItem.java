package app.core;

/** A row that only holds a place in a list; no group row is built around one. */
public interface PlaceholderItem {
}
