package app.core;

/**
 * A row with a place in an ordered list such as the home page: rows sort by the rank of their
 * kind ({@link #key()}, ranked by {@link TileTypes#rank}), then by {@link #sortOrder()}.
 */
public interface OrderedItem {
    /** The row's kind. */
    Enum<?> key();

    /** The row's place among rows of the same kind. */
    int sortOrder();
}
