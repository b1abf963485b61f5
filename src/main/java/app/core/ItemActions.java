package app.core;

/**
 * A list row that opens a tile menu on long press: the most actions the menu lists, and the row
 * position the menu opens at.
 */
public interface ItemActions {
    int getMaxItems();

    int getMenuPosition();
}
