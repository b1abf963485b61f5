package app.core;

/**
 * Anything that stands for a launcher item (the item itself, or a row or wrapper around one).
 */
public interface ItemProvider {
    LauncherItem asItem();
}
