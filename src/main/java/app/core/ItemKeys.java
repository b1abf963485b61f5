package app.core;

/**
 * The single holder of the keys of list items that are not stored items.
 */
public final class ItemKeys {
    public static final ItemKeys INSTANCE = new ItemKeys();

    private ItemKeys() {
    }
}
