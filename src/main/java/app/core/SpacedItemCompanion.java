package app.core;

/** The companion of SpacedItem; it holds nothing of its own. */
public final class SpacedItemCompanion {
}
