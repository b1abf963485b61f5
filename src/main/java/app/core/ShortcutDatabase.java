package app.core;

/**
 * Room DAO of the Shortcut table.
 */
public abstract class ShortcutDatabase {
}
