package app.core;

/**
 * Something the home screen can show entry chips for: a notification's reply action or an item.
 * Repository keeps the owner whose chip was tapped last.
 */
public interface ChipOwner {
}
